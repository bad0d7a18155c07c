/*
 * Sends requests through a static map of Volley queues, created lazily and keyed by an integer,
 * each using UrlConnectionStack. Plain requests use key 0 with the application context, caching
 * off and the URL as tag. Gzip requests use key 2.
 */
package com.vivo.unionsdk.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.vivo.unionsdk.utils.RequestUtils;

import java.util.HashMap;

public final class RequestManager
{
  @SuppressLint({"UseSparseArrays"})
  private static HashMap queues = new HashMap();
  
  public static void sendRequest(Context context, int method, String url, HashMap params, ResponseListener listener, ResponseParser parser)
  {
    EntityRequest request = new EntityRequest(context, method, url, params, listener, parser);
    request.setShouldCache(false);
    // The URL as tag lets callers cancel all requests for it with RequestQueue.cancelAll.
    request.setTag(url);
    getQueue(context.getApplicationContext(), 0).add(request);
  }
  
  public static void sendGzipRequest(Context context, String url, String body, ResponseListener listener, ResponseParser parser)
  {
    GzipEntityRequest request = new GzipEntityRequest(context, url, body, listener, parser);
    getQueue(context, 2).add(request);
  }
  
  /**
   * The first call for a key creates that queue with the given context; later calls reuse it
   * whatever context they pass.
   */
  public static RequestQueue getQueue(Context context, int key)
  {
    RequestQueue queue = (RequestQueue)queues.get(Integer.valueOf(key));
    if (queue == null)
    {
      queue = RequestUtils.newRequestQueue(context, new UrlConnectionStack());
      queues.put(Integer.valueOf(key), queue);
    }
    return queue;
  }
}
