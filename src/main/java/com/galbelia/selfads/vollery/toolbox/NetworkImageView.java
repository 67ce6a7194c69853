/*
 * setImageUrl and every onLayout call the same loader method. It waits while the view has no size,
 * requests each url only once, and routes the answers through one listener that sets the bitmap,
 * the default image or the error image.
 */
package com.galbelia.selfads.vollery.toolbox;

import android.content.Context;
import android.widget.ImageView;

import com.galbelia.selfads.vollery.VolleyError;

/**
 * ImageView that shows the image at a url through an ImageLoader. Until the view has been laid
 * out, the load waits for onLayout.
 */
public class NetworkImageView extends ImageView
{
  /**
   * A value of 0 means none: no default image while loading and no error image on failure.
   */
  int mDefaultImageId;
  int mErrorImageId;
  private String mUrl;
  /**
   * Compared with mUrl, so calling setImageUrl with a different url starts a new request even
   * after layout.
   */
  private String mRequestedUrl;
  private ImageLoader mImageLoader;

  public NetworkImageView(Context context)
  {
    super(context);
  }

  public void setImageUrl(String url, ImageLoader imageLoader)
  {
    this.mUrl = url;
    this.mImageLoader = imageLoader;
    loadImageIfNecessary(false);
  }

  /**
   * For example, setImageUrl before layout sees width and height 0 and returns. The first onLayout
   * then requests the url and posts the immediate answer, which shows the cached bitmap or the
   * default image.
   */
  private void loadImageIfNecessary(final boolean isInLayoutPass)
  {
    // A url is requested once for this view; later layout passes do not request it again.
    if (this.mUrl == null || this.mUrl.equals(this.mRequestedUrl) || (getWidth() == 0 && getHeight() == 0))
      return;
    this.mRequestedUrl = this.mUrl;
    // Image listener bound to this view. isInLayoutPass is fixed when the listener is created.
    this.mImageLoader.get(this.mUrl, new ImageLoader.ImageListener()
    {
      @Override
      public void onErrorResponse(VolleyError error)
      {
        // Zero means no error image is set, so the view is left as it is.
        if (mErrorImageId != 0)
          setImageResource(mErrorImageId);
      }

      // A null bitmap here is the immediate answer for a cache miss, so the default image stands
      // in until the network answer arrives.
      @Override
      public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate)
      {
        // An immediate response during a layout pass is not applied now. It is reposted to the view's
        // queue.
        if ((isImmediate) && (isInLayoutPass))
        {
          // deliver again after the layout pass
          post(new Runnable()
          {
            @Override
            public void run()
            {
              // Passing false as the immediate flag makes this call set the image instead of posting again.
              onResponse(response, false);
            }
          });
        }
        else if (response.getBitmap() != null)
          setImageBitmap(response.getBitmap());
        else if (mDefaultImageId != 0)
          setImageResource(mDefaultImageId);
      }
    });
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    loadImageIfNecessary(true);
  }
}
