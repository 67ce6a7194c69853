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

  public ImageLoader(RequestQueue paramRequestQueue, ImageCache paramImageCache)
  {
    this.mRequestQueue = paramRequestQueue;
    this.mCache = paramImageCache;
  }

  /**
   * A cached image is answered at once. Otherwise the listener hears at once with no bitmap, then
   * again, not immediate, when the request has put the image into the cache.
   */
  public ImageContainer get(String paramString, final ImageListener paramImageListener)
  {
    final String str = "#W0#H0" + paramString;
    final ImageContainer localImageContainer = new ImageContainer(this.mCache.getBitmap(str));
    paramImageListener.onResponse(localImageContainer, true);
    if (localImageContainer.mBitmap != null)
      return localImageContainer;
    this.mRequestQueue.add(new ImageRequest(paramString, new Response.Listener<Bitmap>()
    {
      @Override
      public void onResponse(Bitmap paramBitmap)
      {
        mCache.putBitmap(str, paramBitmap);
        localImageContainer.mBitmap = paramBitmap;
        paramImageListener.onResponse(localImageContainer, false);
      }
    }, 0, 0, Bitmap.Config.RGB_565, paramImageListener));
    return localImageContainer;
  }

  public interface ImageCache
  {
    public abstract Bitmap getBitmap(String paramString);

    public abstract void putBitmap(String paramString, Bitmap paramBitmap);
  }

  public interface ImageListener extends Response.ErrorListener
  {
    public abstract void onResponse(ImageContainer paramImageContainer, boolean paramBoolean);
  }

  public class ImageContainer
  {
    private Bitmap mBitmap;

    ImageContainer(Bitmap paramBitmap)
    {
      this.mBitmap = paramBitmap;
    }

    public Bitmap getBitmap()
    {
      return this.mBitmap;
    }
  }
}
