/*
 * The fields are final, but the array and map are the very ones passed in, so later changes to
 * them show here.
 */
package com.galbelia.selfads.vollery;

import java.util.Map;

/**
 * Body and headers of one answer, from the network or from the Cache.
 */
public class NetworkResponse
{
  public final byte[] data;
  public final Map<String, String> headers;

  public NetworkResponse(byte[] data, Map<String, String> headers)
  {
    this.data = data;
    this.headers = headers;
  }
}
