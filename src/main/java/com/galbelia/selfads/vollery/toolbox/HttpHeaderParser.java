package com.galbelia.selfads.vollery.toolbox;

import com.galbelia.selfads.vollery.Cache;
import com.galbelia.selfads.vollery.NetworkResponse;

import java.util.Map;

/**
 * Reads what requests need from the response headers.
 */
public class HttpHeaderParser
{
  public static Cache.Entry parseCacheHeaders(NetworkResponse paramNetworkResponse)
  {
    Cache.Entry localEntry = new Cache.Entry();
    localEntry.data = paramNetworkResponse.data;
    localEntry.responseHeaders = paramNetworkResponse.headers;
    return localEntry;
  }

  public static String parseCharset(Map<String, String> paramMap)
  {
    String str = paramMap.get("Content-Type");
    if (str != null)
    {
      for (String localParam : str.split(";"))
      {
        String[] arrayOfString = localParam.trim().split("=");
        if (arrayOfString.length == 2 && arrayOfString[0].equalsIgnoreCase("charset"))
          return arrayOfString[1];
      }
    }
    // The HTTP default when Content-Type names no charset.
    return "ISO-8859-1";
  }
}
