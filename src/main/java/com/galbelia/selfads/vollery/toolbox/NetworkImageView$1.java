package com.galbelia.selfads.vollery.toolbox;

import com.galbelia.selfads.vollery.VolleyError;

/**
 * Image listener bound to one view. isInLayoutPass is fixed when the listener is created.
 */
class NetworkImageView$1
  implements ImageLoader.ImageListener
{
  final NetworkImageView networkImageView;
  private final boolean isInLayoutPass;

  NetworkImageView$1(NetworkImageView paramNetworkImageView, boolean paramBoolean)
  {
    this.networkImageView = paramNetworkImageView;
    this.isInLayoutPass = paramBoolean;
  }

  @Override
  public void onErrorResponse(VolleyError paramVolleyError)
  {
    // Zero means no error image is set, so the view is left as it is.
    if (this.networkImageView.mErrorImageId != 0)
      this.networkImageView.setImageResource(this.networkImageView.mErrorImageId);
  }

  @Override
  public void onResponse(ImageLoader.ImageContainer paramImageContainer, boolean paramBoolean)
  {
    // An immediate response during a layout pass is not applied now. It is reposted to the view's
    // queue.
    if ((paramBoolean) && (this.isInLayoutPass))
    {
      // deliver again after the layout pass
      NetworkImageView localNetworkImageView = this.networkImageView;
      Runnable local1 = new NetworkImageView$1$1(this, paramImageContainer);
      localNetworkImageView.post(local1);
    }
    else if (paramImageContainer.getBitmap() != null)
      this.networkImageView.setImageBitmap(paramImageContainer.getBitmap());
    else if (this.networkImageView.mDefaultImageId != 0)
      this.networkImageView.setImageResource(this.networkImageView.mDefaultImageId);
  }
}
