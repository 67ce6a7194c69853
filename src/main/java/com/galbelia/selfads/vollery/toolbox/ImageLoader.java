/*
 * On a miss the caller gets a container with no bitmap. A queued ImageRequest, decoded in RGB_565
 * at full size, later stores the bitmap in the ImageCache and writes it into that same container
 * before the listener hears again.
 */
package com.galbelia.selfads.vollery.toolbox;

import android.graphics.Bitmap;

import com.galbelia.selfads.vollery.RequestQueue;
import com.galbelia.selfads.vollery.Response;

/**
 * Loads images through an ImageCache, and through the RequestQueue when the cache misses. The
 * cache key is the url behind "#W0#H0", the marker of a full-size image.
 */
public class ImageLoader
{
  private final RequestQueue mRequestQueue;
  private final ImageCache mCache;

  public ImageLoader(RequestQueue queue, ImageCache imageCache)
  {
    this.mRequestQueue = queue;
    this.mCache = imageCache;
  }

  /**
   * A cached image is answered at once. Otherwise the listener hears at once with no bitmap, then
   * again, not immediate, when the request has put the image into the cache.
   */
  public ImageContainer get(String url, final ImageListener imageListener)
  {
    // For example, the url "x" is stored under "#W0#H0x", so an entry stored under the bare url is
    // not found here.
    final String cacheKey = "#W0#H0" + url;
    final ImageContainer container = new ImageContainer(this.mCache.getBitmap(cacheKey));
    imageListener.onResponse(container, true);
    if (container.mBitmap != null)
      return container;
    // The listener also serves as the ErrorListener, so a failed download reaches its
    // onErrorResponse and the cache is left untouched.
    this.mRequestQueue.add(new ImageRequest(url, new Response.Listener<Bitmap>()
    {
      @Override
      public void onResponse(Bitmap response)
      {
        mCache.putBitmap(cacheKey, response);
        container.mBitmap = response;
        imageListener.onResponse(container, false);
      }
    }, 0, 0, Bitmap.Config.RGB_565, imageListener));
    return container;
  }

  public interface ImageCache
  {
    public abstract Bitmap getBitmap(String key);

    public abstract void putBitmap(String key, Bitmap bitmap);
  }

  public interface ImageListener extends Response.ErrorListener
  {
    public abstract void onResponse(ImageContainer response, boolean isImmediate);
  }

  public class ImageContainer
  {
    private Bitmap mBitmap;

    ImageContainer(Bitmap bitmap)
    {
      this.mBitmap = bitmap;
    }

    public Bitmap getBitmap()
    {
      return this.mBitmap;
    }
  }
}
