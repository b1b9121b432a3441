/*
 * Opens Page on a bundled article and checks the title, the HTML handed to the WebView, the font
 * sizes written into its style and the window brightness. These are checked under default and
 * under changed settings.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	/**
	 * Shared with other tests; returns every static Settings field to its zero value, from which
	 * the screens start.
	 */
	static void resetSettings() {
		Settings.fontSize = 0;
		Settings.nightDay = false;
		Settings.offOnLight = false;
		Settings.fullScreen = false;
	}

	static Page open(String path, String file) {
		Intent start = new Intent().putExtra("path name", path).putExtra("file name", file);
		return Robolectric.buildActivity(Page.class, start).setup().get();
	}

	/**
	 * Page loads through loadDataWithBaseURL, so the shadow's record of that call holds the HTML
	 * and the base URL.
	 */
	static ShadowWebView.LoadDataWithBaseURL shown(Page page) {
		return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
	}

	@Before
	public void reset() {
		resetSettings();
	}

	@Test
	public void showsThePageWithItsTitleAndScaledStyle() {
		Page page = open("elmi/nojum", "2");
		assertEquals("خورشید", page.getTitle().toString());
		ShadowWebView.LoadDataWithBaseURL data = shown(page);
		// The base URL is the article's folder, so relative links and images in the page resolve
		// there.
		assertEquals("file:///android_asset/www/elmi/nojum/", data.baseUrl);
		assertFalse(data.data.contains("<h4>"));
		assertTrue(data.data.contains("ستاره‌ای متوسط"));
		// At the starting size of 20 the three values fit 20 + 11, 20 × 1.26 and 20. At size 10
		// below, they are 10 + 11, 10 × 1.26 and 10.
		assertTrue(data.data.contains("font-size: 31.0px"));
		assertTrue(data.data.contains("font-size: 25.2px"));
		assertTrue(data.data.contains("font-size: 20.0px"));
		assertEquals(0.6f, page.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void appliesFontSizeAndNightMode() {
		Settings.fontSize = 10;
		Settings.nightDay = true;
		Page page = open("elmi/nojum", "2");
		String data = shown(page).data;
		assertTrue(data.contains("font-size: 21.0px"));
		assertTrue(data.contains("font-size: 12.6px"));
		assertTrue(data.contains("font-size: 10.0px"));
		assertEquals(0.01f, page.getWindow().getAttributes().screenBrightness, 0.001f);
	}
}
