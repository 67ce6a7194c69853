// Stand-in for the analytics SDK (no analytics service here): it only logs each session event.
package com.a.a;

import android.content.Context;
import android.util.Log;

public class f {
	/** The activity was paused. */
	public static void a(Context context) {
		Log.i("analytics", "pause " + context.getClass().getSimpleName());
	}

	/** The activity was resumed. */
	public static void b(Context context) {
		Log.i("analytics", "resume " + context.getClass().getSimpleName());
	}
}
