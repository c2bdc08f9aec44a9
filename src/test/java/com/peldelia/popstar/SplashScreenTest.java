/*
 * Robolectric tests that run SplashScreen through its activity lifecycle and inspect the WebView
 * it builds. They check which asset page loads, depending on the "img" and "url" intent extras and
 * the screen orientation. They also check that the page's "splashScreen" JavaScript bridge can
 * finish the activity, and what the "AppRate" Cordova plugin answers.
 */
package com.peldelia.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static WebView start(Intent intent) {
        // setup() drives create, start and resume, so the page has already been requested when the
        // WebView with view id 100 is looked up.
        return (WebView) Robolectric.buildActivity(SplashScreen.class, intent).setup().get().findViewById(100);
    }

    private static String loadedUrl(String... extras) {
        Intent intent = new Intent();
        // Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return shadowOf(start(intent)).getLastLoadedUrl();
    }

    @Test
    public void plainStartLoadsMoreGamePage() {
        assertEquals("file:///android_asset/www/moregame.html", shadowOf(start(null)).getLastLoadedUrl());
    }

    @Test
    public void bothExtrasLoadSplashPageWithOrientationAndEncodedValues() {
        // URL encoding turns "a&b=c.png" into a%26b%3Dc.png, so an & or = inside a value cannot
        // split the query; the colon, slashes and ? of the url value are escaped the same way.
        String query = "&img=a%26b%3Dc.png&url=http%3A%2F%2Fh%2F%3Fx%3D1%26y";
        // The qualifier is set before the activity starts, so the ori parameter reflects it.
        RuntimeEnvironment.setQualifiers("land");
        assertEquals("file:///android_asset/www/splash.html?ori=landscape" + query,
                loadedUrl("img", "a&b=c.png", "url", "http://h/?x=1&y"));
        RuntimeEnvironment.setQualifiers("port");
        assertEquals("file:///android_asset/www/splash.html?ori=portrait" + query,
                loadedUrl("img", "a&b=c.png", "url", "http://h/?x=1&y"));
    }

    @Test
    public void oneExtraAloneLoadsMoreGamePage() {
        assertEquals("file:///android_asset/www/moregame.html", loadedUrl("img", "a.png"));
        assertEquals("file:///android_asset/www/moregame.html", loadedUrl("url", "http://h/"));
    }

    @Test
    public void pageScriptCloseFinishesActivity() {
        // The object registered under "splashScreen" is the activity itself, which is why this
        // cast succeeds.
        SplashScreen activity = (SplashScreen) shadowOf(start(null)).getJavascriptInterface("splashScreen");
        activity.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appRateAnswersVersionAndTitleAndRejectsUnknownAction() throws Exception {
        CordovaWebView view = (CordovaWebView) start(null);
        final StringBuilder answers = new StringBuilder();
        // Each result message is appended with a trailing ';', so one string checks both the order
        // and the count of answers.
        CallbackContext callback = new CallbackContext("AppRate1", view) {
            @Override
            public void sendPluginResult(PluginResult result) {
                answers.append(result.getStrMessage()).append(';');
            }
        };
        CordovaPlugin appRate = view.pluginManager.getPlugin("AppRate");
        assertTrue(appRate.execute("getAppVersion", "[]", callback));
        assertTrue(appRate.execute("getAppTitle", "[]", callback));
        // An unknown action returns false and sends no result, so only two answers are recorded.
        assertFalse(appRate.execute("rate", "[]", callback));
        assertEquals("1.0;Splash;", answers.toString());
    }
}
