/*
 * Handles two broadcasts. For an install referrer it parses the referrer string into key/value
 * pairs and reports an install to AdManager when both sdkkey and a numeric app_id are present. For
 * a package install, when an observer is set and AdManager recognizes the package, it adds the
 * package name to a comma-separated list in the default shared preferences and notifies the
 * observer, which setObeserver registers in a static field.
 */
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixnotro.AdManager;
import com.ixnotro.ReferrerInstall;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

public class ReferrerReceiver extends BroadcastReceiver {
	/**
	 * Static because each broadcast gets its own receiver instance.
	 */
	static ReferrerInstall mReferrerInstall = null;
	
	public static void setObeserver(ReferrerInstall referrerInstall)
	{
		mReferrerInstall = referrerInstall;
	}

	public void onReceive(Context context, Intent intent) {
		
		// Touching the extras forces them to unparcel; malformed intents are dropped here
		try {
			Bundle extras = intent.getExtras();
			if (extras != null && extras.containsKey(null)) {
				
			}
		} catch (Exception e) {
			return;
		}
		if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
			String referrer = intent.getStringExtra("referrer");
			if (referrer == null || referrer.length() == 0) {
				Log.e("Install Referrer", "No Referrer found");
				return;
			}
			// For example, "sdkkey=abc&app_id=7" yields sdkkey→abc and app_id→7. Pieces without
			// exactly one '=', such as "x" or "a=b=c", are skipped; a repeated key keeps its last
			// value.
			String[] parts = referrer.split("&");
			HashMap<String, String> params = new HashMap<String, String>();
			for (String s : parts) {
				String[] newparts = s.split("=");
				if (newparts.length != 2)
					continue;
				params.put(newparts[0], newparts[1]);
			}
			// Stays -1 when app_id is missing (Integer.valueOf(null) throws NumberFormatException)
			// or is not a number, which blocks the report below.
			int app_id = -1;
			String sdkKey = params.get("sdkkey");
			try {
				app_id = Integer.valueOf(params.get("app_id"));
			} catch (NumberFormatException nfe) {

			}
			if (sdkKey != null && app_id != -1) {
				AdManager.increaseInstallCount(app_id, sdkKey);
			}
			
		}
		
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && mReferrerInstall != null){
			 SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
			 SharedPreferences.Editor editor = app_preferences.edit();
			 
				// The data URI looks like "package:com.example.app", so index 1 after splitting on
				// ':' is the package name.
				String packageName=intent.getData().toString();
	             String[] temp_String= packageName.split(":");
	            packageName=temp_String[1];
	            AdManager mAdManager = AdManager.getInstance(context);
	                boolean isOurApp=mAdManager.isOurApp(packageName);
	                Log.e("isOurApp",""+isOurApp);
	                if(isOurApp){
						String[] installedPackages=null;
						// Installed packages are kept as one comma-separated string, e.g. "a,b"; a
						// new package "c" makes "a,b,c".
						String installed_apps=app_preferences.getString("installed_apps", null);
						if(installed_apps!=null){

							try {
								installedPackages=installed_apps.split(",");
							} catch (Exception e) {
							}
							boolean exists=false;
							if(installedPackages!=null){
								int count = installedPackages.length;
								for (int j = 0; j < count; j++)
								{
									String pckgname = installedPackages[j];
									if (pckgname.compareTo(packageName) == 0) {
										exists=true;
										break;
									}
								}
							}
							// Appends only when the name is absent, so the list holds no
							// duplicates.
							if(exists==false){			
								installed_apps+="," + packageName;
							}
							
						}else{
						installed_apps=packageName;
						}
						// Called for every recognized install, even when the package was already
						// listed.
						mReferrerInstall.onInstallSuccess();
						Log.e("installed_apps",installed_apps);
						editor.putString("installed_apps",installed_apps);
						// commit writes the list synchronously before onReceive returns.
						editor.commit();
												
	                }
		}

	}

	private String getReferrer(String uri) {
		String referrer = null;
		try {
			URI parsedUri = new URI(uri);
			referrer = parsedUri.getQuery().split("referrer=")[1];
		} catch (URISyntaxException e) {
			referrer = null;
		}
		return referrer;
	}

}
