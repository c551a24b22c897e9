/*
 * Snapshots the installed applications once at construction, including uninstalled ones whose data
 * was kept, and returns the entry whose process name equals the given name, or null for a null
 * name or no match.
 */
package com.lorletia.batterydoctor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackagesInfo {

	private List<ApplicationInfo> appList;

	public PackagesInfo(Context ctx) {
		appList = ctx.getApplicationContext().getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
	}

	public ApplicationInfo getInfo(String processName) {
		if (processName != null) {
			for (final ApplicationInfo appinfo : appList) {
				if (processName.equals(appinfo.processName)) {
					return appinfo;
				}
			}
		}

		return null;
	}
}
