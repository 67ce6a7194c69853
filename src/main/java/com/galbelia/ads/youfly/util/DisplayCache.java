/*
 * Every instance points at the same folder, so a file written by one instance is found by a new
 * one made elsewhere, such as in Dialog_Enter.
 */
package com.galbelia.ads.youfly.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images on external storage, one PNG file per URL.
 */
public class DisplayCache {
	private final File dir = new File(Environment.getExternalStorageDirectory(), "youfly");

	private File file(String url) {
		// Uri.encode keeps the url as one file name, with ':' and '/' encoded.
		return new File(dir, Uri.encode(url));
	}

	public boolean checkFileExist(String url) {
		return file(url).exists();
	}

	public void cacheBitmapToDisk(String url, Bitmap bitmap) {
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file(url));
			try {
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Bitmap getBitmapFromDisk(String url) {
		File file = file(url);
		// decodeFile returns null for a file it cannot decode, so callers must allow null even
		// when checkFileExist is true.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public void destory() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
