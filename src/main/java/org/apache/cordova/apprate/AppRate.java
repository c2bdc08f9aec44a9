/*
 * A Cordova plugin that answers two actions from script with facts read from the package manager.
 * getAppVersion returns the installed version name and getAppTitle returns the application label,
 * each through the success callback.
 */
package org.apache.cordova.apprate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AppRate extends CordovaPlugin {
    
    @Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			throws JSONException {
            
            boolean retValue = true;
            PackageManager pm = null;
            try {
                pm = cordova.getActivity().getPackageManager();
                if (action.equals("getAppVersion")) {
                    // Flag 0 asks for no extra package details, since only versionName is read.
                    callbackContext.success(pm.getPackageInfo(cordova.getActivity().getPackageName(), 0).versionName);
                } else if (action.equals("getAppTitle")) {
                    String packageName = cordova.getActivity().
                        getApplicationContext().getApplicationInfo().packageName;
                    ApplicationInfo applicationInformation 
                        = pm.getApplicationInfo(packageName, 0);
                    // Falls back to the text Unknown when no application info came back.
                    String applicationName = (String) (applicationInformation != null 
                                                       ? pm.getApplicationLabel(applicationInformation) : "Unknown");
                    callbackContext.success(applicationName);
                } else {
                    // Returning false tells Cordova that this plugin does not handle the action,
                    // and Cordova then reports an invalid action to the caller.
                    retValue = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup is still sent as a success carrying N/A, and retValue stays
                // true, so script gets no error callback in this case.
                callbackContext.success("N/A");
            }
            
            return retValue;
	}
	
}
