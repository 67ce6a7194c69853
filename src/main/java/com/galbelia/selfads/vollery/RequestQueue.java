package com.galbelia.selfads.vollery;

import android.os.Handler;
import android.os.Looper;

import com.galbelia.selfads.vollery.toolbox.ByteArrayPool;
import com.galbelia.selfads.vollery.toolbox.PoolingByteArrayOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs requests on a worker thread over HttpURLConnection. Each response is parsed on the worker
 * and delivered, with its result or its VolleyError, on the main thread.
 */
public class RequestQueue
{
  // One worker runs requests in the order they were added, so a list asked for first is delivered
  // before the images that a later list asks for.
  private static final int THREAD_POOL_SIZE = 1;
  private final Cache mCache;
  private final ByteArrayPool mPool = new ByteArrayPool(4096);
  private final BlockingQueue<Request<?>> mNetworkQueue = new LinkedBlockingQueue<Request<?>>();
  private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
  private final Handler mDelivery = new Handler(Looper.getMainLooper());
  private Thread[] mDispatchers;

  public RequestQueue(Cache paramCache)
  {
    this.mCache = paramCache;
  }

  public synchronized void start()
  {
    // Callers may start the queue after every add: the workers are made once and keep taking
    // from the same queue, so nothing is lost or run twice.
    if (this.mDispatchers != null)
      return;
    this.mDispatchers = new Thread[THREAD_POOL_SIZE];
    for (int i = 0; i < THREAD_POOL_SIZE; i++)
    {
      this.mDispatchers[i] = new Thread(new Runnable()
      {
        @Override
        public void run()
        {
          while (true)
          {
            try
            {
              process(mNetworkQueue.take());
            }
            catch (InterruptedException localInterruptedException)
            {
              return;
            }
          }
        }
      }, "vollery-" + i);
      this.mDispatchers[i].setDaemon(true);
      this.mDispatchers[i].start();
    }
  }

  public <T> Request<T> add(Request<T> paramRequest)
  {
    synchronized (this.mCurrentRequests)
    {
      this.mCurrentRequests.add(paramRequest);
    }
    this.mNetworkQueue.add(paramRequest);
    return paramRequest;
  }

  public void cancelAll(Object paramObject)
  {
    synchronized (this.mCurrentRequests)
    {
      for (Request<?> localRequest : this.mCurrentRequests)
        if (localRequest.getTag() == paramObject)
          localRequest.cancel();
    }
  }

  private <T> void process(final Request<T> paramRequest)
  {
    if (paramRequest.isCanceled())
    {
      finish(paramRequest);
      return;
    }
    Response<T> localResponse;
    try
    {
      Cache.Entry localEntry = this.mCache.get(paramRequest.getUrl());
      if (localEntry != null)
      {
        localResponse = paramRequest.parseNetworkResponse(new NetworkResponse(localEntry.data, localEntry.responseHeaders));
      }
      else
      {
        localResponse = paramRequest.parseNetworkResponse(performRequest(paramRequest));
        if (localResponse.isSuccess() && localResponse.cacheEntry != null)
          this.mCache.put(paramRequest.getUrl(), localResponse.cacheEntry);
      }
    }
    catch (IOException localIOException)
    {
      localResponse = Response.error(new VolleyError(localIOException));
    }
    final Response<T> localDelivered = localResponse;
    this.mDelivery.post(new Runnable()
    {
      @Override
      public void run()
      {
        finish(paramRequest);
        if (paramRequest.isCanceled())
          return;
        if (localDelivered.isSuccess())
          paramRequest.deliverResponse(localDelivered.result);
        else
          paramRequest.deliverError(localDelivered.error);
      }
    });
  }

  private void finish(Request<?> paramRequest)
  {
    synchronized (this.mCurrentRequests)
    {
      this.mCurrentRequests.remove(paramRequest);
    }
  }

  private NetworkResponse performRequest(Request<?> paramRequest)
    throws IOException
  {
    HttpURLConnection localConnection = (HttpURLConnection)new URL(paramRequest.getUrl()).openConnection();
    try
    {
      if (paramRequest.getMethod() == 1)
        localConnection.setRequestMethod("POST");
      // An error status throws here, so it reaches the ErrorListener.
      InputStream localInputStream = localConnection.getInputStream();
      Map<String, String> localHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
      for (Map.Entry<String, List<String>> localHeader : localConnection.getHeaderFields().entrySet())
        if (localHeader.getKey() != null)
          localHeaders.put(localHeader.getKey(), localHeader.getValue().get(0));
      PoolingByteArrayOutputStream localBytes = new PoolingByteArrayOutputStream(this.mPool, localConnection.getContentLength());
      byte[] arrayOfByte = this.mPool.getBuf(1024);
      try
      {
        int i;
        while ((i = localInputStream.read(arrayOfByte)) != -1)
          localBytes.write(arrayOfByte, 0, i);
        return new NetworkResponse(localBytes.toByteArray(), localHeaders);
      }
      finally
      {
        localInputStream.close();
        this.mPool.returnBuf(arrayOfByte);
        localBytes.close();
      }
    }
    finally
    {
      localConnection.disconnect();
    }
  }
}
