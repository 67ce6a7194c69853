/*
 * RequestQueue calls only get, with the request url, and put after a successful parse; a null from
 * get means a miss.
 */
package com.galbelia.selfads.vollery;

import java.util.Map;

/**
 * Store of responses keyed by URL. RequestQueue looks a request up here before the network and
 * puts the entry that parsing gave.
 */
public interface Cache
{
  public abstract void clear();

  public abstract Entry get(String key);

  public abstract void initialize();

  public abstract void invalidate(String key, boolean fullExpire);

  public abstract void put(String key, Entry entry);

  public abstract void remove(String key);

  /**
   * One stored response: its body and its headers.
   */
  public static class Entry
  {
    /**
     * On a hit, data is handed to parseNetworkResponse as if it had come from the network.
     */
    public byte[] data;
    public Map<String, String> responseHeaders;
  }
}
