// Stand-in for the ad SDK's interstitial (no ad service here): every load succeeds and tells the
// listener through d() on the main thread; b() shows nothing and leaves the ad unloaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class g {
	private a_2 listener;
	private boolean loaded;

	public g(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(b_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.d();
				}
			}
		});
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		Log.i("ads", "interstitial shown");
		loaded = false;
	}
}
