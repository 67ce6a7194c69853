/*
 * Fetches a remote file into a cache folder and returns its local path as a Uri. jifen_ExitAdapter
 * calls it from a background task for each grid icon.
 */
package com.galbelia.ads.youfly;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ContactService {
	/**
	 * Downloads the image at path into the folder cache, once: a file already there is not fetched
	 * again. Returns that file's path as a Uri, which ImageView.setImageURI reads as a file.
	 */
	public Uri getImageURI(String path, File cache) throws Exception {
		File file = new File(cache, Uri.encode(path));
		if (!file.exists()) {
			// Written under another name first, so a broken download is never taken for the image.
			File part = new File(cache, file.getName() + ".part");
			InputStream in = new URL(path).openStream();
			FileOutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				in.close();
				out.close();
			}
			part.renameTo(file);
		}
		return Uri.parse(file.getPath());
	}
}
