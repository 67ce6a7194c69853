/*
 * Saves the two raw list answers under fixed keys of one private preferences file and reads them
 * back, so the lists can be rebuilt when no fresh answer is at hand.
 */
package com.galbelia.ads.youfly.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The raw NEW and ALL list responses, kept in SharedPreferences.
 */
public class DataStore {
	private static final String PREFS = "ad_lists";
	private static final String NEW_KEY = "new_json";
	private static final String ALL_KEY = "all_json";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void storeNewJsonString(Context context, String json) {
		// commit writes before returning, and a later store replaces the earlier text.
		prefs(context).edit().putString(NEW_KEY, json).commit();
	}

	public static void storeAllJsonString(Context context, String json) {
		prefs(context).edit().putString(ALL_KEY, json).commit();
	}

	public static String getNewJsonString(Context context) {
		// null means nothing was ever stored under this key.
		return prefs(context).getString(NEW_KEY, null);
	}

	public static String getAllJsonString(Context context) {
		return prefs(context).getString(ALL_KEY, null);
	}
}
