/*
 * Static helpers that each take a Context: they list installed package names, launch an app by
 * package, open a URI in whatever activity handles viewing it, and read the auto-rotate setting.
 */
package com.talsaria.puddingpop.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

public class TalsaRiaAndroidManager 
{	
	public static String GetInstallApps(Context _context)
	{
		String apps = "";
		PackageManager pm = _context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		for (int i=0; i<packages.size(); i++) 
		{
			// The comma goes only between entries, so there is no trailing comma; if no packages
			// are found, the result is "".
			apps += packages.get(i).packageName;
			if (i < packages.size()-1)
				apps += ",";
		}
		return apps;
	}
	
	public static void RunApp(Context _context, String packageStr)
	{
		Intent launchIntent = _context.getPackageManager().getLaunchIntentForPackage(packageStr);
		// This is null when the package is not installed or has no launcher activity, and then
		// nothing happens.
		if (launchIntent != null)
			_context.startActivity(launchIntent);
	}
	
	public static void MoveToStore(Context _context, String strValue)
	{
		Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		marketLaunch.setData(Uri.parse(strValue));
		_context.startActivity(marketLaunch);
	}
	
	public static int GetIsRotation(Context _context)
	{
		// This returns 1 when auto-rotate is on and 0 when it is off, and also 0 if the setting is
		// missing.
		return Settings.System.getInt(_context.getContentResolver(),  Settings.System.ACCELEROMETER_ROTATION, 0);
	}
}
