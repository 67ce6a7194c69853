package com.galbelia.selfads.vollery.toolbox;

/**
 * Posted by the listener so that a response that arrived during layout is handled again outside
 * that pass.
 */
class NetworkImageView$1$1
  implements Runnable
{
  final NetworkImageView$1 listener;
  private final ImageLoader.ImageContainer response;

  NetworkImageView$1$1(NetworkImageView$1 paramNetworkImageView, ImageLoader.ImageContainer paramImageContainer)
  {
    this.listener = paramNetworkImageView;
    this.response = paramImageContainer;
  }

  @Override
  public void run()
  {
    // Passing false as the immediate flag makes this call set the image instead of posting again.
    this.listener.onResponse(this.response, false);
  }
}
