package com.galbelia.selfads.vollery.toolbox;

import com.galbelia.selfads.vollery.NetworkResponse;
import com.galbelia.selfads.vollery.Request;
import com.galbelia.selfads.vollery.Response;
import com.galbelia.selfads.vollery.Response.ErrorListener;
import com.galbelia.selfads.vollery.Response.Listener;

import java.io.UnsupportedEncodingException;

/**
 * Request that decodes the response body into a String and hands it to one listener.
 */
public class StringRequest extends Request<String>
{
  private final Response.Listener<String> mListener;

  public StringRequest(int paramInt, String paramString, Response.Listener<String> paramListener, Response.ErrorListener paramErrorListener)
  {
    super(paramInt, paramString, paramErrorListener);
    this.mListener = paramListener;
  }

  public StringRequest(String paramString, Response.Listener<String> paramListener, Response.ErrorListener paramErrorListener)
  {
    this(0, paramString, paramListener, paramErrorListener);
  }

  @Override
  protected void deliverResponse(String paramString)
  {
    this.mListener.onResponse(paramString);
  }

  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse paramNetworkResponse)
  {
    String str1;
    try
    {
      // The charset comes from the response headers through HttpHeaderParser.
      str1 = new String(paramNetworkResponse.data, HttpHeaderParser.parseCharset(paramNetworkResponse.headers));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      // If that charset name is unsupported, the body is decoded with the platform default
      // charset.
      str1 = new String(paramNetworkResponse.data);
    }
    // Cache metadata is derived from the same response, not from the decoded text.
    return Response.success(str1, HttpHeaderParser.parseCacheHeaders(paramNetworkResponse));
  }
}
