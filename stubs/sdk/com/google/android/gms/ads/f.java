// Stand-in for the ad SDK's banner view (no ad service here): once a request is loaded, on the
// main thread, it is a plain grey block of the ad size; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class f extends View {
	private e size;
	private boolean loaded;

	public f(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(e size) {
		this.size = size;
	}

	public void a(b_2 request) {
		post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				setBackgroundColor(Color.GRAY);
				requestLayout();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(loaded ? (int) (size.width * density) : 0, loaded ? (int) (size.height * density) : 0);
	}
}
