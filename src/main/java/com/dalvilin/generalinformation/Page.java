/*
 * Shows one article from the assets in a WebView, styled by the shared stylesheet and the user's
 * settings. onCreate only sets the layout, and onResume does the work each time the screen
 * returns. It reads the file and path extras and the Settings values, then applies brightness,
 * keep-screen-on and full-screen to the window. It then loads the page and www/style.css, moves
 * the title into the action bar, rescales the CSS font sizes and loads the result. onStop empties
 * the held HTML.
 */
package com.dalvilin.generalinformation;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class Page extends SherlockActivity {

	byte[] buffer;
	InputStream css;
	int size;
	float fontSize;
	String cssContent;
	InputStream html;
	String htmlContent;
	boolean nightDay;
	boolean offOnLight;
	boolean fullScreen;


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.page);
	}

	/**
	 * Because all loading happens here, a change made in Settings, opened from this screen's menu,
	 * takes effect once the user comes back.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onResume() {
		super.onResume();

		WebView w1 = (WebView) findViewById(R.id.webView);
		w1.setWebChromeClient(new WebChromeClient());

		Bundle extras = getIntent().getExtras();
		String fileName = extras.getString("file name");
		final String pathName = extras.getString("path name");

		Settings s = new Settings();
		
		// The float is truncated before the test, so any value below 1, such as 0.5, falls back to
		// 20.
		fontSize = s.font();
		if((int) fontSize == 0)
			fontSize = 20;
		

		nightDay = s.night_day();
		if (nightDay){
			WindowManager.LayoutParams l = getWindow().getAttributes();
			// screenBrightness overrides the system level for this window only, as a fraction from
			// 0 to 1: 0.01 in night mode, 0.6 otherwise.
			l.screenBrightness = 0.01F;
			getWindow().setAttributes(l);
		}
		else {
			WindowManager.LayoutParams l = getWindow().getAttributes();
			l.screenBrightness = 0.6F;
			getWindow().setAttributes(l);
		}

		offOnLight = s.off_on_light();
		if (offOnLight)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		fullScreen = s.full_screen();
		if (fullScreen)
			getWindow()
			.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


		try {
			// Search also opens pages that lie directly under www or end in .htm.
			String page = ("www/" + pathName + "/").replace("//", "/") + fileName;
			try {
				// Only a FileNotFoundException triggers the .htm attempt; a failure there jumps to
				// the outer catch.
				html = getAssets().open(page + ".html");
			} catch (FileNotFoundException e) {
				html = getAssets().open(page + ".htm");
			}
			// The buffer is sized from available() and filled by one read(); new String(buffer)
			// decodes with the platform default charset.
			size = html.available();
			buffer = new byte[size];
			html.read(buffer);
			html.close();
			htmlContent = new String(buffer);

			css = getAssets().open("www/style.css");
			size = css.available();
			buffer = new byte[size];
			css.read(buffer);
			css.close();
			cssContent = new String(buffer);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The title is the text from index 24 up to the first </title>, so each page must put
		// exactly 24 characters before its title text.
		this.setTitle(htmlContent.substring(24,htmlContent.indexOf("</title>")));

		// Drops an <h4> whose text is exactly the title, so the title is not shown again in the
		// page body; any other heading stays.
		htmlContent = htmlContent.replace("<h4>" + htmlContent.substring(24,htmlContent.indexOf("</title>")) + "</h4>", "");
		// Every literal "30", "24" and "19" in the CSS is replaced, not only font sizes. With
		// fontSize 20 they become "31.0", "25.2" and "20.0". "30" is held as "\0" until the end,
		// so the later replacements do not hit the digits it writes ("24.0" for fontSize 13).
		cssContent = cssContent.replace("30","\0");
		cssContent = cssContent.replace("24",Float.toString((float)(fontSize * 1.26)));
		cssContent = cssContent.replace("19",Float.toString(fontSize));
		cssContent = cssContent.replace("\0",Float.toString(fontSize + 11));
		htmlContent = htmlContent + "<style>" + cssContent + "</style>";

		w1.getSettings().setJavaScriptEnabled(true);
		// The base URL is the page's own asset folder, so relative links and images in the HTML
		// resolve next to it.
		w1.loadDataWithBaseURL("file:///android_asset/www/" + pathName + "/",htmlContent,"text/html","utf-8",null);
	}

	public void onStop() {
		super.onStop();
		htmlContent = "";
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			Intent s1 = new Intent(this, About.class);
			startActivity(s1);
			return true;
		}
		else if (item.getItemId() == R.id.settings) {
			Intent s1 = new Intent(this, Settings.class);
			startActivity(s1);
			return true;
		}
		else if (item.getItemId() == R.id.search) {
			Intent s1 = new Intent(this, Search.class);
			startActivity(s1);
			return true;
		}
		else if (item.getItemId() == R.id.plus) {
			Intent s1 = new Intent(this, Plus.class);
			startActivity(s1);
			return true;
		}
		else if (item.getItemId() == android.R.id.home) {
		    this.finish();
		    Intent s1 = new Intent(this, MainPage.class);
			s1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(s1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
