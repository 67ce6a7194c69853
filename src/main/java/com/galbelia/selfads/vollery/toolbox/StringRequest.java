/*
 * A Request that turns the response body into a String and hands it to the listener given at
 * construction. parseNetworkResponse decodes the bytes with the charset taken from the response
 * headers and takes its cache data from the same response. deliverResponse then passes that string
 * to the listener.
 */
package com.galbelia.selfads.vollery.toolbox;

import com.galbelia.selfads.vollery.NetworkResponse;
import com.galbelia.selfads.vollery.Request;
import com.galbelia.selfads.vollery.Response;
import com.galbelia.selfads.vollery.Response.ErrorListener;
import com.galbelia.selfads.vollery.Response.Listener;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String>
{
  private final Response.Listener<String> mListener;

  public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
  {
    super(method, url, errorListener);
    this.mListener = listener;
  }

  public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
  {
    // When no method is given, 0 is passed through to the Request constructor.
    this(0, url, listener, errorListener);
  }

  @Override
  protected void deliverResponse(String response)
  {
    this.mListener.onResponse(response);
  }

  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response)
  {
    String parsed;
    try
    {
      parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
    }
    catch (UnsupportedEncodingException e)
    {
      // If the headers name a charset the platform does not support, the bytes are decoded with
      // the platform default instead. An encoding problem therefore still yields a success
      // response.
      parsed = new String(response.data);
    }
    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
  }
}
