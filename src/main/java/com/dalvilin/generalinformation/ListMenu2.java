/*
 * Builds a list screen for one asset folder. onCreate reads the folder and title from the starting
 * intent, scans the folder's .html files, takes each page's title from its markup and shows the
 * titles in a ListView. Two lists, titles and fileNames, are filled in step, so a tapped position
 * maps straight to a file name, which is sent to Page with the unchanged folder path.
 */
package com.dalvilin.generalinformation;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lists the pages of one folder by their titles and opens the tapped one in Page.
 */
public class ListMenu2 extends SherlockActivity {

	String[] fileList;
	String path_name, title_name;
	int size;
	InputStream html;
	byte[] buffer;
	String htmlContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		Bundle extras = getIntent().getExtras();
		// Both extras are required; with no extras at all getExtras returns null and this line
		// throws.
		this.path_name = extras.getString("path name");
		this.title_name = extras.getString("title name");
		this.setTitle(title_name);

		final ArrayList<String> fileNames = new ArrayList<String>();
		ArrayList<String> titles = new ArrayList<String>();
		try {
			AssetManager am = getResources().getAssets();
			fileList = am.list("www/" + path_name);
			// Only .html entries are kept, so subfolders and other files in the folder add no
			// rows.
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].endsWith(".html")) {
					html = am.open("www/" + path_name + "/" + fileList[i]);
					size = html.available();
					buffer = new byte[size];
					html.read(buffer);
					html.close();
					// Decodes with the platform default charset, UTF-8 on Android, so non-Latin
					// titles come through intact.
					htmlContent = new String(buffer);
					// The title follows the same 24-character prefix that Page skips.
					titles.add(htmlContent.substring(24, htmlContent.indexOf("</title>")));
					// Drops the five-character ".html" suffix, so "2.html" becomes "2", the name
					// Page is given.
					fileNames.add(fileList[i].substring(0, fileList[i].length() - 5));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		ListView l = (ListView) findViewById(R.id.listView1);
		l.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, titles));

		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent s1 = new Intent(ListMenu2.this, Page.class);
				// arg2 is the row position, which indexes fileNames because both lists grew
				// together; in the tests, row 1 gives "2".
				s1.putExtra("file name", fileNames.get(arg2));
				s1.putExtra("path name", path_name);
				startActivity(s1);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.about) {
			Intent s1 = new Intent(this, About.class);
			startActivity(s1);
			return true;
		} else if (item.getItemId() == R.id.plus) {
			Intent s1 = new Intent(this, Plus.class);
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
		// Unmatched items, including the home button, fall through to the superclass.
		return super.onOptionsItemSelected(item);
	}

}
