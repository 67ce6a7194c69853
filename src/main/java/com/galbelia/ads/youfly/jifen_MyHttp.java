/*
 * Makes one blocking POST with no request body to a fixed url and reads the whole answer as UTF-8
 * text, so callers must run it off the main thread.
 */
package com.galbelia.ads.youfly;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class jifen_MyHttp {
	private final String url;

	public jifen_MyHttp(String url) {
		this.url = url;
	}

	/**
	 * POSTs to the url and returns the body, or null when the request fails.
	 */
	public String httpPost() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// An error status makes getInputStream throw an IOException, so that case also returns
			// null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
