/*
 * Added requests go into a blocking queue and a set of live requests. The daemon worker from start
 * takes each request and parses it, either from its Cache entry or from a fresh HttpURLConnection,
 * then posts the outcome to a main-looper Handler. On the main thread the request leaves the live
 * set and, unless it was canceled by then, gets deliverResponse or deliverError. cancelAll only
 * marks requests; they still pass through the worker.
 */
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
  /**
   * performRequest uses it for its read buffer and its output stream. Up to 4096 bytes of buffers
   * in total are kept for reuse.
   */
  private final ByteArrayPool mPool = new ByteArrayPool(4096);
  private final BlockingQueue<Request<?>> mNetworkQueue = new LinkedBlockingQueue<Request<?>>();
  /**
   * Lets cancelAll reach requests still waiting or running. It is guarded by its own monitor
   * because add and cancelAll may come from any thread, while finish runs on the worker or the
   * main thread.
   */
  private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
  private final Handler mDelivery = new Handler(Looper.getMainLooper());
  private Thread[] mDispatchers;

  public RequestQueue(Cache cache)
  {
    this.mCache = cache;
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
            catch (InterruptedException e)
            {
              // Interrupting the worker ends its loop. Nothing in this class interrupts it, so as
              // a daemon it runs until the process ends.
              return;
            }
          }
        }
      }, "vollery-" + i);
      this.mDispatchers[i].setDaemon(true);
      this.mDispatchers[i].start();
    }
  }

  public <T> Request<T> add(Request<T> request)
  {
    synchronized (this.mCurrentRequests)
    {
      this.mCurrentRequests.add(request);
    }
    // The request joins the live set before a worker can take it, so cancelAll can reach it from
    // the moment add returns.
    this.mNetworkQueue.add(request);
    return request;
  }

  public void cancelAll(Object tag)
  {
    synchronized (this.mCurrentRequests)
    {
      // Tags are compared by identity, and a null tag matches every request that was added without
      // a tag.
      for (Request<?> request : this.mCurrentRequests)
        if (request.getTag() == tag)
          request.cancel();
    }
  }

  private <T> void process(final Request<T> request)
  {
    // A request canceled while queued is dropped without any callback.
    if (request.isCanceled())
    {
      finish(request);
      return;
    }
    Response<T> response;
    try
    {
      Cache.Entry entry = this.mCache.get(request.getUrl());
      if (entry != null)
      {
        // A cache hit is parsed without touching the network and is not stored again.
        response = request.parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
      }
      else
      {
        response = request.parseNetworkResponse(performRequest(request));
        if (response.isSuccess() && response.cacheEntry != null)
          this.mCache.put(request.getUrl(), response.cacheEntry);
      }
    }
    catch (IOException e)
    {
      // Only an IOException becomes an error response here. A parse failure must come back as
      // Response.error from the request itself.
      response = Response.error(new VolleyError(e));
    }
    final Response<T> delivered = response;
    this.mDelivery.post(new Runnable()
    {
      @Override
      public void run()
      {
        // Cancellation is checked again here on the main thread, so a request canceled while it
        // was being fetched gets neither callback. finish runs first either way.
        finish(request);
        if (request.isCanceled())
          return;
        if (delivered.isSuccess())
          request.deliverResponse(delivered.result);
        else
          request.deliverError(delivered.error);
      }
    });
  }

  private void finish(Request<?> request)
  {
    synchronized (this.mCurrentRequests)
    {
      this.mCurrentRequests.remove(request);
    }
  }

  private NetworkResponse performRequest(Request<?> request)
    throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection)new URL(request.getUrl()).openConnection();
    try
    {
      if (request.getMethod() == 1)
        connection.setRequestMethod("POST");
      // An error status throws here, so it reaches the ErrorListener.
      InputStream inputStream = connection.getInputStream();
      // Case-insensitive keys let HttpHeaderParser find Content-Type whatever case the server
      // used. The null key, which holds the status line, is skipped, and only each header's first
      // value is kept.
      Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
      for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
        if (header.getKey() != null)
          headers.put(header.getKey(), header.getValue().get(0));
      // getContentLength is -1 when the server sends no length, and it is passed on as it is.
      PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(this.mPool, connection.getContentLength());
      byte[] buffer = this.mPool.getBuf(1024);
      try
      {
        int i;
        while ((i = inputStream.read(buffer)) != -1)
          bytes.write(buffer, 0, i);
        return new NetworkResponse(bytes.toByteArray(), headers);
      }
      finally
      {
        inputStream.close();
        this.mPool.returnBuf(buffer);
        bytes.close();
      }
    }
    finally
    {
      connection.disconnect();
    }
  }
}
