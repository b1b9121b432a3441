/*
 * Checks that About and Plus each load their own bundled page and that the asset behind each URL
 * exists.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutPlusTest {

	/**
	 * Runs the activity through setup, takes the WebView's last loaded URL and opens the asset it
	 * names, so a missing file fails with an IOException.
	 */
	static String loaded(Class<? extends Activity> screen) throws Exception {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
		activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
		return url;
	}

	@Test
	public void eachShowsItsPage() throws Exception {
		assertEquals("file:///android_asset/www/about.html", loaded(About.class));
		assertEquals("file:///android_asset/www/plus.html", loaded(Plus.class));
	}
}
