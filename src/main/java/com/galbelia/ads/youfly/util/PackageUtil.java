/*
 * Asks PackageManager for the package's info with no flags. The NameNotFoundException thrown for
 * an unknown name becomes false.
 */
package com.galbelia.ads.youfly.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
	/**
	 * Whether the package is installed on this device.
	 */
	public static boolean checkPackageExit(Context context, String pack) {
		try {
			context.getPackageManager().getPackageInfo(pack, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
