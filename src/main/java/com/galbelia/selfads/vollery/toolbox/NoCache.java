package com.galbelia.selfads.vollery.toolbox;

import com.galbelia.selfads.vollery.Cache;
import com.galbelia.selfads.vollery.Cache.Entry;

/**
 * Cache that keeps nothing. get always returns null, so every lookup misses, and writes and
 * invalidations are dropped.
 */
public class NoCache
  implements Cache
{
  @Override
  public void clear()
  {
  }

  @Override
  public Cache.Entry get(String paramString)
  {
    return null;
  }

  @Override
  public void initialize()
  {
  }

  @Override
  public void invalidate(String paramString, boolean paramBoolean)
  {
  }

  @Override
  public void put(String paramString, Cache.Entry paramEntry)
  {
  }

  @Override
  public void remove(String paramString)
  {
  }
}
