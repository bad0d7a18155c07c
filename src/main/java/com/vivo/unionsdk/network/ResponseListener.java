package com.vivo.unionsdk.network;

/**
 * Receives the outcome of a request on the main thread.
 */
public interface ResponseListener
{
  /**
   * Receives the entity a ResponseParser made from a successful request.
   */
  void onSuccess(Entity entity);
  
  void onError(ErrorInfo info);
}
