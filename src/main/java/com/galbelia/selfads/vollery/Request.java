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
  private Object mTag;
  private volatile boolean mCanceled;

  public Request(int paramInt, String paramString, Response.ErrorListener paramErrorListener)
  {
    this.mMethod = paramInt;
    this.mUrl = paramString;
    this.mErrorListener = paramErrorListener;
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

  public void setTag(Object paramObject)
  {
    this.mTag = paramObject;
  }

  public void cancel()
  {
    this.mCanceled = true;
  }

  public boolean isCanceled()
  {
    return this.mCanceled;
  }

  protected abstract Response<T> parseNetworkResponse(NetworkResponse paramNetworkResponse);

  protected abstract void deliverResponse(T paramT);

  public void deliverError(VolleyError paramVolleyError)
  {
    // A request may be made without an error listener; its failures are then dropped.
    if (this.mErrorListener != null)
      this.mErrorListener.onErrorResponse(paramVolleyError);
  }
}
