/*
 * Volley HurlStack whose createConnection just delegates; RequestManager gives one to each queue
 * it creates.
 */
package com.vivo.unionsdk.network;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionStack
  extends HurlStack
{
  @Override
  protected final HttpURLConnection createConnection(URL url)
    throws IOException
  {
    return super.createConnection(url);
  }
}
