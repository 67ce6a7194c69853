// Stand-in for the ad SDK's ad request (no ad service here): it carries nothing.
package com.google.android.gms.ads;

public final class b_2 {
	b_2() {
	}
}
