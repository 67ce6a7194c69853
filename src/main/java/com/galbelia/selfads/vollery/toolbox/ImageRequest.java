/*
 * Decodes the whole body with BitmapFactory in the requested config and turns data that does not
 * decode into an error. A success carries a cache entry holding the raw bytes and headers.
 */
package com.galbelia.selfads.vollery.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galbelia.selfads.vollery.NetworkResponse;
import com.galbelia.selfads.vollery.Request;
import com.galbelia.selfads.vollery.Response;
import com.galbelia.selfads.vollery.VolleyError;

/**
 * GET request whose body is decoded into a Bitmap. A maximum width and height of 0, 0 keeps the
 * decoded size.
 */
public class ImageRequest extends Request<Bitmap>
{
  private final Response.Listener<Bitmap> mListener;
  private final int mMaxWidth;
  private final int mMaxHeight;
  private final Bitmap.Config mDecodeConfig;

  public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener)
  {
    super(0, url, errorListener);
    this.mListener = listener;
    this.mMaxWidth = maxWidth;
    this.mMaxHeight = maxHeight;
    this.mDecodeConfig = decodeConfig;
  }

  @Override
  protected void deliverResponse(Bitmap response)
  {
    this.mListener.onResponse(response);
  }

  @Override
  protected Response<Bitmap> parseNetworkResponse(NetworkResponse response)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    if (this.mDecodeConfig != null)
      options.inPreferredConfig = this.mDecodeConfig;
    // decodeByteArray returns null, rather than throwing, for data that is not an image.
    Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
    if (bitmap == null)
      return Response.error(new VolleyError("not an image: " + getUrl()));
    // Both limits must be positive to scale. createScaledBitmap then uses exactly that width and
    // height, without keeping the aspect ratio.
    if (this.mMaxWidth > 0 && this.mMaxHeight > 0)
      bitmap = Bitmap.createScaledBitmap(bitmap, this.mMaxWidth, this.mMaxHeight, true);
    // The entry keeps the undecoded bytes, so a later cache hit is decoded again.
    return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
  }
}
