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

  public ImageRequest(String paramString, Response.Listener<Bitmap> paramListener, int paramInt1, int paramInt2, Bitmap.Config paramConfig, Response.ErrorListener paramErrorListener)
  {
    super(0, paramString, paramErrorListener);
    this.mListener = paramListener;
    this.mMaxWidth = paramInt1;
    this.mMaxHeight = paramInt2;
    this.mDecodeConfig = paramConfig;
  }

  @Override
  protected void deliverResponse(Bitmap paramBitmap)
  {
    this.mListener.onResponse(paramBitmap);
  }

  @Override
  protected Response<Bitmap> parseNetworkResponse(NetworkResponse paramNetworkResponse)
  {
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    if (this.mDecodeConfig != null)
      localOptions.inPreferredConfig = this.mDecodeConfig;
    Bitmap localBitmap = BitmapFactory.decodeByteArray(paramNetworkResponse.data, 0, paramNetworkResponse.data.length, localOptions);
    if (localBitmap == null)
      return Response.error(new VolleyError("not an image: " + getUrl()));
    if (this.mMaxWidth > 0 && this.mMaxHeight > 0)
      localBitmap = Bitmap.createScaledBitmap(localBitmap, this.mMaxWidth, this.mMaxHeight, true);
    return Response.success(localBitmap, HttpHeaderParser.parseCacheHeaders(paramNetworkResponse));
  }
}
