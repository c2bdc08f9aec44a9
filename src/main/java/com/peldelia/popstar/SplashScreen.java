/*
 * Hosts a Cordova web view that shows a bundled HTML page. It shows moregame.html by default, or
 * splash.html when the launching intent carries both "img" and "url" extras, and it lets page
 * script end the activity.
 */
package com.peldelia.popstar;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import org.apache.cordova.CordovaActivity;

public class SplashScreen  extends CordovaActivity {	
	@SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.init();

		// Registers this activity as the script object splashScreen, so the page can call
		// splashScreen.close() through the annotated method below.
		appView.addJavascriptInterface(this, "splashScreen");

		Bundle b=this.getIntent().getExtras();
		String url = "file:///android_asset/www/moregame.html";
		if (b != null && (b.getString("img") != null) && (b.getString("url") != null)) {
			Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
			int ori = mConfiguration.orientation; //获取屏幕方向
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				url = url + "?ori=landscape";
			} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
				url = url + "?ori=portrait";
			}
			// The page is swapped only after the orientation query is added, so
			// moregame.html?ori=portrait becomes splash.html?ori=portrait before the encoded
			// extras are appended.
			url = url.replace("moregame.html", "splash.html");
			if (b.getString("img") != null) {
				url = url + "&img=" + Uri.encode(b.getString("img"));
			}
			if (b.getString("url") != null) {
				url = url + "&url=" + Uri.encode(b.getString("url"));
			}
		}

		super.loadUrl(url, 1000);	
    }
	
	@JavascriptInterface
	public void close() {
		this.finish();
	}
}
