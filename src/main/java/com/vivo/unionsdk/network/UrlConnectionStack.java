package com.vivo.unionsdk.network;

import com.union.volley.toolbox.i;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP stack that currently adds nothing to its parent's connection creation.
 */
public class UrlConnectionStack
  extends i
{
  @Override
  protected final HttpURLConnection a(URL paramURL)
  {
    return super.a(paramURL);
  }
}
