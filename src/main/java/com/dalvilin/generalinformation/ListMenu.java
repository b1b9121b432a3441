/*
 * Shows one category's entries as a plain list and, on a tap, starts the next screen with a deeper
 * asset path. onCreate reads the path and title extras, lists the asset folder www/<path>, picks
 * the row labels from a string array by keyword and wires the click handler. Row labels and folder
 * names come from two separate sources and are paired only by position. The options menu opens
 * About, Plus, Settings or Search.
 */
package com.dalvilin.generalinformation;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lists the entries of one category and opens ListMenu2 for the tapped entry, or Pets in the
 * animals category. The row labels come from a string array chosen by keyword, while the folder
 * names come from the asset listing.
 */
public class ListMenu extends SherlockActivity {

	TextView title;
	ImageView back, setting, about;
	String[] list;
	String[] fileList;
	String[] fileList2;
	String path_name, file_name, title_name;
	int size;
	InputStream html;
	byte[] buffer;
	String htmlContent;

	boolean nightDay;
	boolean offOnLight;
	boolean fullScreen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		Bundle extras = getIntent().getExtras();
		this.path_name = extras.getString("path name");
		this.title_name = extras.getString("title name");
		this.setTitle(title_name);
		
		Resources res = getResources();
		AssetManager am = res.getAssets();
		String path = "www/" + path_name;

		// get file list

		try {
			// fileList holds the folder's entry names, and the row at position n opens
			// fileList[n], so the chosen string array must give its labels in the same order and
			// count as these entries.
			fileList = am.list(path);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		ListView l = (ListView) findViewById(R.id.listView1);
		
		
		// The keyword checks are independent and not exclusive, so a path holding two keywords
		// takes the array of the later check; a nested path such as heyvanat/sag still picks the
		// heyvanat array.
		if (path_name.contains("ajayeb")) {
			list = getResources().getStringArray(R.array.ajayeb);
		}
		
		if (path_name.contains("amozeshi")) {
			list = getResources().getStringArray(R.array.amozeshi);
		}
		
		if (path_name.contains("ekhtaraat")) {
			list = getResources().getStringArray(R.array.ekhtaraat);
		}

		if (path_name.contains("elmi")) {
			list = getResources().getStringArray(R.array.elmi);
		}
		
		if (path_name.contains("farhangi")) {
			list = getResources().getStringArray(R.array.farhangi);
		}
		
		if (path_name.contains("heyvanat")) {
			list = getResources().getStringArray(R.array.heyvanat);
		}
		
		if (path_name.contains("pezeshki")) {
			list = getResources().getStringArray(R.array.pezeshki);
		}
		
		if (path_name.contains("tarikhi")) {
			list = getResources().getStringArray(R.array.tarikhi);
		}
		
		if (path_name.contains("varzeshi")) {
			list = getResources().getStringArray(R.array.varzeshi);
		}

		if (path_name.contains("motefareghe")) {
			list = getResources().getStringArray(R.array.motefareghe);
		}
		l.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, list));

		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// equals rather than contains, so only the top-level path heyvanat opens Pets,
				// while a nested path such as heyvanat/sag opens ListMenu2.
				Intent s1 = new Intent(ListMenu.this,
						path_name.equals("heyvanat") ? Pets.class : ListMenu2.class);
				// Example: with path elmi and a tap on the third row, the extra becomes elmi/
				// followed by fileList[2]; the next screen's title is the tapped row's visible
				// text.
				s1.putExtra("path name", path_name + "/" + fileList[arg2]);
				s1.putExtra("title name", (String) ((TextView) arg1).getText());
				startActivity(s1);
				
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	
	/**
	 * Each known item id starts its screen and consumes the event; any other id goes to the
	 * superclass.
	 */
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
		return super.onOptionsItemSelected(item);
	}

}
