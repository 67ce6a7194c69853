/*
 * The fields are public, so a subclass and its callbacks share one context, one request queue and
 * the image loader built on that queue.
 */
package com.galbelia.ads.youfly;

import android.content.Context;

import com.galbelia.selfads.vollery.RequestQueue;
import com.galbelia.selfads.vollery.toolbox.ImageLoader;

/**
 * What a cross-promotion module holds: its three list URLs, the host context and the request
 * queue with its image loader.
 */
public abstract class XTAD_AB {
	public String URL_NEW;
	public String URL_ALL;
	public String URL_EXIT;
	public Context mContext;
	public RequestQueue mRequestQueue;
	public ImageLoader imageLoader;

	public abstract void showDialog();

	public abstract void start();

	public abstract void stop();
}
