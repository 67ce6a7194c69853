// Stand-in for the ad SDK's ad sizes (no ad service here): a is the 320 x 50 banner.
package com.google.android.gms.ads;

public final class e {
	public static final e a = new e(320, 50);

	final int width;
	final int height;

	e(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
