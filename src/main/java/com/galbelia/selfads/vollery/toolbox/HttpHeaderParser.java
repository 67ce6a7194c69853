/*
 * Two static helpers for request parsing; both read the header map that RequestQueue built with
 * case-insensitive keys.
 */
package com.galbelia.selfads.vollery.toolbox;

import com.galbelia.selfads.vollery.Cache;
import com.galbelia.selfads.vollery.NetworkResponse;

import java.util.Map;

/**
 * Reads what requests need from the response headers.
 */
public class HttpHeaderParser
{
  /**
   * The entry holds the response's own array and map, not copies.
   */
  public static Cache.Entry parseCacheHeaders(NetworkResponse response)
  {
    Cache.Entry entry = new Cache.Entry();
    entry.data = response.data;
    entry.responseHeaders = response.headers;
    return entry;
  }

  public static String parseCharset(Map<String, String> headers)
  {
    String contentType = headers.get("Content-Type");
    if (contentType != null)
    {
      // For example, "application/json; charset=utf-8" splits into "application/json" and
      // "charset=utf-8", and that pair gives "utf-8". A parameter with a second '=' splits into
      // three parts and is skipped.
      for (String param : contentType.split(";"))
      {
        String[] pair = param.trim().split("=");
        if (pair.length == 2 && pair[0].equalsIgnoreCase("charset"))
          return pair[1];
      }
    }
    // The HTTP default when Content-Type names no charset.
    return "ISO-8859-1";
  }
}
