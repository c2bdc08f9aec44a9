package com.peldelia.popstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private WebView start(Intent intent) {
        return (WebView) Robolectric.buildActivity(SplashScreen.class, intent).setup().get().findViewById(100);
    }

    @Test
    public void plainStartLoadsMoreGamePage() {
        assertEquals("file:///android_asset/www/moregame.html", shadowOf(start(null)).getLastLoadedUrl());
    }
}
