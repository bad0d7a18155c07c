/*
 * A POST request whose body is a string, compressed as gzip in memory by getBody through gzipBytes
 * and gzipStream. The parameter map starts empty because null is passed up. The headers replace
 * the parent's empty set with no-cache and an octet-stream content type. If the body is empty or
 * compression throws, the inherited body is sent instead.
 */
package com.vivo.unionsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.vivo.unionsdk.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Sends a raw string body gzip-compressed over POST.
 */
public class GzipEntityRequest
  extends EntityRequest
{
  private String body;
  
  public GzipEntityRequest(Context context, String url, String body, ResponseListener listener, ResponseParser parser)
  {
    super(context, Request.Method.POST, url, null, listener, parser);
    this.body = body;
  }
  
  @Override
  public byte[] getBody()
    throws AuthFailureError
  {
    // An empty or null body falls back to the inherited body, which Volley builds from getParams.
    if (TextUtils.isEmpty(this.body)) {
      return super.getBody();
    }
    try
    {
      return gzipBytes(this.body.getBytes("utf-8"));
    }
    catch (IOException ex)
    {
      Logger.logException("EntityRequest", "getBody exception, e:", ex);
    }
    return super.getBody();
  }
  
  @Override
  public Map getHeaders()
  {
    HashMap headers = new HashMap();
    headers.put("Cache-Control", "no-cache");
    headers.put("Content-Type", "application/octet-stream");
    return headers;
  }
  
  public static byte[] gzipBytes(byte[] data)
    throws IOException
  {
	  ByteArrayInputStream in = new ByteArrayInputStream(data);
	  ByteArrayOutputStream out = new ByteArrayOutputStream();
	  gzipStream(in, out);
	  // Read before the later close calls. toByteArray works either way, because gzipStream
	  // already closed this stream and ByteArrayOutputStream ignores close.
	  byte[] gzipped = out.toByteArray();
	  out.flush();
	  out.close();
	  in.close();
      return gzipped;
  }
  
  /**
   * Copies the input in 1024-byte chunks until read returns -1. Closing the GZIPOutputStream
   * writes the gzip trailer and also closes out.
   */
  public static void gzipStream(InputStream in, OutputStream out)
    throws IOException
  {
    GZIPOutputStream gzip = new GZIPOutputStream(out);
    byte[] buffer = new byte[1024];
    for (;;)
    {
      int count = in.read(buffer, 0, 1024);
      if (count == -1) {
        break;
      }
      gzip.write(buffer, 0, count);
    }
    gzip.flush();
    gzip.close();
  }
}
