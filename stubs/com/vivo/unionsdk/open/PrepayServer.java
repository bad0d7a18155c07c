/*
 * Only the values in the query decide the order number and access key, so the same values give the
 * same answer on every request. stop halts at once and clears the server, so start can bind the
 * port again.
 */
package com.vivo.unionsdk.open;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's prepay order server on loopback (127.0.0.1:8998). GET /vresinfoNew with storeId,
 * cpkey, appId, storeOrder and orderAmount answers JSON respCode "200", an orderNumber derived from the store
 * order and an accessKey signing the order's values with the cp key; a request missing one of them answers
 * respCode "400" with no order.
 */
public class PrepayServer {
    public static final int PORT = 8998;
    private static final String[] REQUIRED = {"storeId", "cpkey", "appId", "storeOrder", "orderAmount"};

    private HttpServer server;

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/vresinfoNew", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static String answer(Map<String, String> values) {
        Map<String, String> json = new HashMap<>();
        for (String key : REQUIRED) {
            String value = values.get(key);
            if (value == null || value.isEmpty()) {
                json.put("respCode", "400");
                json.put("respMsg", "missing " + key);
                return new JSONObject(json).toString();
            }
        }
        String order = values.get("appId") + "&" + values.get("storeId") + "&" + values.get("storeOrder")
                + "&" + values.get("orderAmount");
        json.put("respCode", "200");
        json.put("orderNumber", "VO" + md5(order).substring(0, 20));
        json.put("accessKey", md5(order + "&" + md5(values.get("cpkey"))));
        return new JSONObject(json).toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
