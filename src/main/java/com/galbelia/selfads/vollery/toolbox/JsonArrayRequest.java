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

  public JsonArrayRequest(String paramString, Response.Listener<JSONArray> paramListener, Response.ErrorListener paramErrorListener)
  {
    super(0, paramString, paramErrorListener);
    this.mListener = paramListener;
  }

  @Override
  protected void deliverResponse(JSONArray paramJSONArray)
  {
    this.mListener.onResponse(paramJSONArray);
  }

  @Override
  protected Response<JSONArray> parseNetworkResponse(NetworkResponse paramNetworkResponse)
  {
    try
    {
      String str = new String(paramNetworkResponse.data, HttpHeaderParser.parseCharset(paramNetworkResponse.headers));
      return Response.success(new JSONArray(str), HttpHeaderParser.parseCacheHeaders(paramNetworkResponse));
    }
    catch (UnsupportedEncodingException | JSONException localException)
    {
      return Response.error(new VolleyError(localException));
    }
  }
}
