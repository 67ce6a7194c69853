/*
 * Decodes the body with the charset from the headers, falling back to ISO-8859-1, and parses it as
 * a JSONArray. A body whose top level is an object therefore fails.
 */
package com.galbelia.selfads.vollery.toolbox;

import com.galbelia.selfads.vollery.NetworkResponse;
import com.galbelia.selfads.vollery.Request;
import com.galbelia.selfads.vollery.Response;
import com.galbelia.selfads.vollery.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;

/**
 * GET request whose body is parsed as a JSON array, in the charset of the response headers.
 */
public class JsonArrayRequest extends Request<JSONArray>
{
  private final Response.Listener<JSONArray> mListener;

  public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener)
  {
    super(0, url, errorListener);
    this.mListener = listener;
  }

  @Override
  protected void deliverResponse(JSONArray response)
  {
    this.mListener.onResponse(response);
  }

  @Override
  protected Response<JSONArray> parseNetworkResponse(NetworkResponse response)
  {
    try
    {
      String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
    }
    catch (UnsupportedEncodingException | JSONException e)
    {
      // An unknown charset name and text that is not a JSON array both become an error response,
      // which RequestQueue delivers to the ErrorListener.
      return Response.error(new VolleyError(e));
    }
  }
}
