/*
 * Tells whether a package is installed, by handing the name and context to
 * PackageUtil.checkPackageExit.
 */
package com.galbelia.ads.youfly;

import android.content.Context;

import com.galbelia.ads.youfly.util.PackageUtil;

public class CheckPackage {
	/**
	 * The same rule as filterPack's: the package is installed on this device.
	 */
	public boolean isInstall(String pack, Context context) {
		return PackageUtil.checkPackageExit(context, pack);
	}
}
