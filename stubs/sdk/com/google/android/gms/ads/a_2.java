// Stand-in for the ad SDK's ad listener (no ad service here): what the app's listeners override.
package com.google.android.gms.ads;

public abstract class a_2 {
	/** An ad failed to load. */
	public void a(int errorCode) {
	}

	/** An ad has loaded. */
	public void d() {
	}
}
