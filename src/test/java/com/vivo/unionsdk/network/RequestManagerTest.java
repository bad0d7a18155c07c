/*
 * Sends requests through the request manager to a local HTTP server and checks both what the
 * server receives and which listener method gets the result. The server records each request by
 * path and answers with a body chosen by path, so the parser's success and error handling can be
 * driven from the URL. send() starts a request and polls the main looper until the listener sets a
 * result; tearDown stops the shared request queues.
 */
package com.vivo.unionsdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Written by the server thread and read by the test, hence a concurrent map; keyed by request
     * path.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    private final Entity entity = new Entity();
    /**
     * Returns one known entity so a success can be checked by identity.
     */
    private final ResponseParser parser = new ResponseParser(ctx) {
        @Override
        protected Entity createEntity() {
            return entity;
        }
    };
    private final ResponseListener listener = new ResponseListener() {
        public void onSuccess(Entity e) { result = e; }
        public void onError(ErrorInfo e) { result = e; }
    };
    /**
     * Volatile because the listener sets it while send() polls it in a loop.
     */
    private volatile Object result;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] in = ex.getRequestBody().readAllBytes();
            // Gzip request bodies are unpacked so the record shows the plain text, and the
            // Cache-Control header is added to the recorded type.
            if ("application/octet-stream".equals(type)) {
                in = new GZIPInputStream(new ByteArrayInputStream(in)).readAllBytes();
                type += " " + ex.getRequestHeaders().getFirst("Cache-Control");
            }
            String path = ex.getRequestURI().getPath();
            // Record format: method, raw query, body, content type, separated by spaces.
            seen.put(path, ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " " + new String(in) + " " + type);
            // /ok, /rc and /gz each use a different success field; any other path answers stat 500
            // with msg "bad".
            byte[] out = ("/ok".equals(path) ? "{\"stat\":200}" : "/rc".equals(path) ? "{\"respCode\":200}"
                    : "/gz".equals(path) ? "{\"retcode\":0}" : "{\"stat\":500,\"msg\":\"bad\"}").getBytes();
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // The queues are held in a static map, so they are stopped and the map cleared to make the
        // next test build new ones.
        Field f = RequestManager.class.getDeclaredField("queues");
        f.setAccessible(true);
        Map<?, ?> queues = (Map<?, ?>) f.get(null);
        for (Object q : queues.values()) ((RequestQueue) q).stop();
        queues.clear();
    }

    /**
     * A negative method sends kv[0] as a gzip body; otherwise kv is read as key-value pairs and an
     * odd last item is ignored.
     */
    private Object send(int method, String path, String... kv) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        result = null;
        if (method < 0) RequestManager.sendGzipRequest(ctx, base + path, kv[0], listener, parser);
        else RequestManager.sendRequest(ctx, method, base + path, params, listener, parser);
        // Polls for up to about five seconds, idling the main looper so callbacks posted there
        // run.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void requestsCarryParamsAndReachOnSuccess() throws Exception {
        assertSame(entity, send(0, "/ok", "a", "1"));
        // GET puts the parameters in the query with an added s of 32 hex digits; the body is empty
        // and no content type is sent.
        assertTrue(seen.get("/ok"), seen.get("/ok").matches("GET a=1&s=[0-9a-f]{32} +null"));
        assertSame(entity, send(1, "/rc", "a", "1"));
        // POST sends no query; the parameters go in the body in either order, followed by a
        // trailing "&" and a content type.
        assertTrue(seen.get("/rc"), seen.get("/rc").matches("POST null (a=1&s=[0-9a-f]{32}|s=[0-9a-f]{32}&a=1)& .*"));
        // An s given by the caller is kept as is instead of being computed.
        send(1, "/rc", "a", "1", "s", "x");
        assertTrue(seen.get("/rc"), seen.get("/rc").matches("POST null (a=1&s=x|s=x&a=1)& .*"));
        assertSame(entity, send(-1, "/gz", "hello"));
        // The gzip request arrives as a POST whose body unzips to the given text, with
        // octet-stream type and no-cache.
        assertEquals("POST null hello application/octet-stream no-cache", seen.get("/gz"));
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // A stat of 500 becomes an error whose code and message come from the response.
        ErrorInfo info = (ErrorInfo) send(0, "/bad");
        assertEquals(500, info.getCode());
        assertEquals("bad", info.getMessage());
        // Takes a free port and closes it, so the next request finds nothing listening there.
        try (ServerSocket free = new ServerSocket(0, 1, server.getAddress().getAddress())) {
            base = "http://127.0.0.1:" + free.getLocalPort();
        }
        info = (ErrorInfo) send(0, "/ok");
        // A connection failure is expected as code -1 with the SDK's network error string.
        assertEquals(-1, info.getCode());
        assertEquals(ctx.getString(com.wb.tqgs.vivo.R.string.vivo_load_network_error), info.getMessage());
    }
}
