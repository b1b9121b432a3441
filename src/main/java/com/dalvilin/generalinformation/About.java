/*
 * Displays one bundled HTML page in a WebView, choosing the asset by pageName, a field that
 * subclasses may reassign before onCreate reads it.
 */
package com.dalvilin.generalinformation;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows www/about.html, one of the two pages that Search leaves out; Plus shows the other.
 */
public class About extends SherlockActivity {

	String pageName = "about";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);

		WebView w1 = (WebView) findViewById(R.id.webView);
		w1.loadUrl("file:///android_asset/www/" + pageName + ".html");
	}
}
