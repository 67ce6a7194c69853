package com.galbelia.selfads.vollery;

import java.util.Map;

/**
 * Store of responses keyed by URL. RequestQueue looks a request up here before the network and
 * puts the entry that parsing gave.
 */
public interface Cache
{
  public abstract void clear();

  public abstract Entry get(String paramString);

  public abstract void initialize();

  public abstract void invalidate(String paramString, boolean paramBoolean);

  public abstract void put(String paramString, Entry paramEntry);

  public abstract void remove(String paramString);

  /**
   * One stored response: its body and its headers.
   */
  public static class Entry
  {
    public byte[] data;
    public Map<String, String> responseHeaders;
  }
}
