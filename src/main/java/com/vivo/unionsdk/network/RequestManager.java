package com.vivo.unionsdk.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.vivo.unionsdk.utils.RequestUtils;

import java.util.HashMap;

/**
 * Keeps one request queue per integer key, created on first use.
 */
public final class RequestManager
{
  @SuppressLint({"UseSparseArrays"})
  private static HashMap queues = new HashMap();
  
  public static void sendRequest(Context paramContext, int paramInt, String paramString, HashMap paramHashMap, ResponseListener paramListener, ResponseParser paramParser)
  {
    EntityRequest localRequest = new EntityRequest(paramContext, paramInt, paramString, paramHashMap, paramListener, paramParser);
    localRequest.setShouldCache(false);
    localRequest.setTag(paramString);
    // Plain requests share queue 0, built from the application context.
    getQueue(paramContext.getApplicationContext(), 0).add(localRequest);
  }
  
  public static void sendGzipRequest(Context paramContext, String paramString1, String paramString2, ResponseListener paramListener, ResponseParser paramParser)
  {
    GzipEntityRequest localRequest = new GzipEntityRequest(paramContext, paramString1, paramString2, paramListener, paramParser);
    // Gzip requests use a separate queue, key 2, built from the caller's context as given.
    getQueue(paramContext, 2).add(localRequest);
  }
  
  public static RequestQueue getQueue(Context paramContext, int paramInt)
  {
    // A queue is keyed only by the int; a later context for the same key is ignored.
    RequestQueue localQueue2 = (RequestQueue)queues.get(Integer.valueOf(paramInt));
    RequestQueue localQueue1 = localQueue2;
    if (localQueue2 == null)
    {
      localQueue1 = RequestUtils.newRequestQueue(paramContext, new UrlConnectionStack());
      queues.put(Integer.valueOf(paramInt), localQueue1);
    }
    return localQueue1;
  }
}
