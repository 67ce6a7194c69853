/*
 * Wraps either a message, as ImageRequest does for undecodable data, or the exception that caused
 * the failure.
 */
package com.galbelia.selfads.vollery;

/**
 * A request that failed: on the network, with an error status, or while parsing.
 */
public class VolleyError extends Exception
{
  public VolleyError(String message)
  {
    super(message);
  }

  public VolleyError(Throwable cause)
  {
    super(cause);
  }
}
