package com.galbelia.selfads.vollery;

/**
 * What parsing gave: a result with its cache entry, or an error.
 */
public class Response<T>
{
  public final T result;
  public final Cache.Entry cacheEntry;
  public final VolleyError error;

  private Response(T paramT, Cache.Entry paramEntry, VolleyError paramVolleyError)
  {
    this.result = paramT;
    this.cacheEntry = paramEntry;
    this.error = paramVolleyError;
  }

  public static <T> Response<T> success(T paramT, Cache.Entry paramEntry)
  {
    return new Response<T>(paramT, paramEntry, null);
  }

  public static <T> Response<T> error(VolleyError paramVolleyError)
  {
    return new Response<T>(null, null, paramVolleyError);
  }

  public boolean isSuccess()
  {
    return this.error == null;
  }

  public interface Listener<T>
  {
    public abstract void onResponse(T paramT);
  }

  public interface ErrorListener
  {
    public abstract void onErrorResponse(VolleyError paramVolleyError);
  }
}
