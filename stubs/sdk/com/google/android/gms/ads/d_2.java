// Stand-in for the ad SDK's ad request builder (no ad service here).
package com.google.android.gms.ads;

public final class d_2 {
	public b_2 a() {
		return new b_2();
	}
}
