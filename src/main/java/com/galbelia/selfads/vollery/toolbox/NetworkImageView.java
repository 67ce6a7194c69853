package com.galbelia.selfads.vollery.toolbox;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView that shows the image at a url through an ImageLoader. Until the view has been laid
 * out, the load waits for onLayout.
 */
public class NetworkImageView extends ImageView
{
  int mDefaultImageId;
  int mErrorImageId;
  private String mUrl;
  private String mRequestedUrl;
  private ImageLoader mImageLoader;

  public NetworkImageView(Context paramContext)
  {
    super(paramContext);
  }

  public void setImageUrl(String paramString, ImageLoader paramImageLoader)
  {
    this.mUrl = paramString;
    this.mImageLoader = paramImageLoader;
    loadImageIfNecessary(false);
  }

  private void loadImageIfNecessary(boolean paramBoolean)
  {
    // A url is requested once for this view; later layout passes do not request it again.
    if (this.mUrl == null || this.mUrl.equals(this.mRequestedUrl) || (getWidth() == 0 && getHeight() == 0))
      return;
    this.mRequestedUrl = this.mUrl;
    this.mImageLoader.get(this.mUrl, new NetworkImageView$1(this, paramBoolean));
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    loadImageIfNecessary(true);
  }
}
