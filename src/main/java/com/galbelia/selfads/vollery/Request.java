/*
 * Holds what RequestQueue needs to run one request: method, url, tag and cancel flag. Subclasses
 * supply the parsing and the delivery of the result.
 */
package com.galbelia.selfads.vollery;

/**
 * One request of a RequestQueue. Method 0 is GET and 1 is POST. parseNetworkResponse runs on a
 * worker thread, deliverResponse and deliverError on the main thread.
 */
public abstract class Request<T>
{
  private final int mMethod;
  private final String mUrl;
  private final Response.ErrorListener mErrorListener;
  /**
   * cancelAll compares this tag by identity, so an equal but different object does not match.
   */
  private Object mTag;
  /**
   * Volatile because cancel may be called on the main thread while the worker reads the flag
   * before running the request.
   */
  private volatile boolean mCanceled;

  public Request(int method, String url, Response.ErrorListener errorListener)
  {
    this.mMethod = method;
    this.mUrl = url;
    this.mErrorListener = errorListener;
  }

  public int getMethod()
  {
    return this.mMethod;
  }

  public String getUrl()
  {
    return this.mUrl;
  }

  public Object getTag()
  {
    return this.mTag;
  }

  public void setTag(Object tag)
  {
    this.mTag = tag;
  }

  public void cancel()
  {
    this.mCanceled = true;
  }

  public boolean isCanceled()
  {
    return this.mCanceled;
  }

  protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

  protected abstract void deliverResponse(T response);

  public void deliverError(VolleyError error)
  {
    // A request may be made without an error listener; its failures are then dropped.
    if (this.mErrorListener != null)
      this.mErrorListener.onErrorResponse(error);
  }
}
