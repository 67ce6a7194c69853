package com.galbelia.selfads.vollery;

/**
 * A request that failed: on the network, with an error status, or while parsing.
 */
public class VolleyError extends Exception
{
  public VolleyError(String paramString)
  {
    super(paramString);
  }

  public VolleyError(Throwable paramThrowable)
  {
    super(paramThrowable);
  }
}
