package com.vivo.unionsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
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
 * Sends a raw string body gzip-compressed over method 1.
 */
public class GzipEntityRequest
  extends EntityRequest
{
  private String body;
  
  public GzipEntityRequest(Context paramContext, String paramString1, String paramString2, ResponseListener paramListener, ResponseParser paramParser)
  {
    super(paramContext, 1, paramString1, null, paramListener, paramParser);
    this.body = paramString2;
  }
  
  @Override
  public byte[] getBody()
    throws AuthFailureError
  {
    byte[] arrayOfByte = null;
    // An empty body falls back to the parent's body.
    if (TextUtils.isEmpty(this.body)) {
      return super.getBody();
    }
    try
    {
      arrayOfByte = gzipBytes(this.body.getBytes("utf-8"));
      return arrayOfByte;
    }
    catch (IOException localIOException)
    {
      Logger.logException("EntityRequest", "getBody exception, e:", localIOException);
    }
    return super.getBody();
  }
  
  @Override
  public Map getHeaders()
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("Cache-Control", "no-cache");
    localHashMap.put("Content-Type", "application/octet-stream");
    return localHashMap;
  }
  
  /**
   * Gzips a whole byte array in memory; an empty input yields just the gzip header and trailer.
   */
  public static byte[] gzipBytes(byte[] paramArrayOfByte)
    throws IOException
  {
	  ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
	  ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
	  gzipStream(localByteArrayInputStream, localByteArrayOutputStream);
	  paramArrayOfByte = localByteArrayOutputStream.toByteArray();
	  localByteArrayOutputStream.flush();
	  localByteArrayOutputStream.close();
	  localByteArrayInputStream.close();
      return paramArrayOfByte;
  }
  
  public static void gzipStream(InputStream paramInputStream, OutputStream paramOutputStream)
    throws IOException
  {
    GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(paramOutputStream);
    byte[] arrayOfByte = new byte[1024];
    for (;;)
    {
      int i = paramInputStream.read(arrayOfByte, 0, 1024);
      if (i == -1) {
        break;
      }
      localGZIPOutputStream.write(arrayOfByte, 0, i);
    }
    localGZIPOutputStream.flush();
    // Closing writes the gzip trailer and also closes the target stream.
    localGZIPOutputStream.close();
  }
}
