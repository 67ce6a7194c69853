/*
 * A Cache that stores nothing: get always returns null, so every lookup misses, and put, remove,
 * invalidate, clear and initialize do nothing.
 */
package com.galbelia.selfads.vollery.toolbox;

import com.galbelia.selfads.vollery.Cache;
import com.galbelia.selfads.vollery.Cache.Entry;

public class NoCache
  implements Cache
{
  @Override
  public void clear()
  {
  }

  @Override
  public Cache.Entry get(String key)
  {
    return null;
  }

  @Override
  public void initialize()
  {
  }

  @Override
  public void invalidate(String key, boolean fullExpire)
  {
  }

  @Override
  public void put(String key, Cache.Entry entry)
  {
  }

  @Override
  public void remove(String key)
  {
  }
}
