/*
 * Builds the animal-category screen in code: an optional header that opens ListMenu for the same
 * path, and a scrolling list with one row per .htm or .html entry in www/<path>/heyvanat. Each row
 * shows an arrow, the page title read from the page itself and an icon image, and a tap on any of
 * the three opens Page for that row's article. Rows are numbered by the counter f. The article
 * file, the icon file and the listener index all come from that number, not from the listed file
 * name.
 */
package com.dalvilin.generalinformation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Pets extends SherlockActivity {

	TextView title;
	ImageView back, setting, about;
	String[] fileList;
	String path_name, file_name;

	String pathName;

	int size, partCount;
	InputStream html;
	byte[] buffer;
	String htmlContent;
	/**
	 * Count of rows built so far; it doubles as the index into the image, name, enter and l1
	 * lists, which each gain one element per row.
	 */
	int f = 0;
	Intent s1;

	boolean nightDay;
	boolean offOnLight;
	boolean fullScreen;

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle extras = getIntent().getExtras();
		String titleName = extras.getString("title name");
		pathName = extras.getString("path name");
		setTitle(titleName);

		LinearLayout rr = new LinearLayout(this);
		rr.setOrientation(LinearLayout.VERTICAL);

		LinearLayout listMenu = new LinearLayout(this);
		listMenu.setOrientation(LinearLayout.VERTICAL);

		LinearLayout upMenu = new LinearLayout(this);

		ScrollView s = new ScrollView(this);

		ArrayList<ImageView> image = new ArrayList<ImageView>();
		ArrayList<TextView> name = new ArrayList<TextView>();
		ArrayList<ImageView> enter = new ArrayList<ImageView>();
		ArrayList<LinearLayout> l1 = new ArrayList<LinearLayout>();

		// Sizes are in pixels: a 110×110 icon and a 35×35 arrow with weight 0, while the name's
		// weight of 1 gives it the remaining width.
		LayoutParams imageFunc = new LayoutParams(110, 110, 0);
		imageFunc.setMargins(5, 5, 5, 5);
		
		LayoutParams nameFunc =  new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		nameFunc.setMargins(5, 5, 5, 5);
		
		LayoutParams enterFunc = new LayoutParams(35, 35, 0);
		enterFunc.setMargins(5, 5, 5, 5);
		
		LayoutParams upMenuFunc = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);

		// The header is left out when the path contains others; its label is picked by keyword, a
		// later match overriding an earlier one, and stays empty when none matches.
		if(pathName.contains("others") == false) {
			final TextView maghalat = new TextView(this);
			if(pathName.contains("sag"))
				maghalat.setText("مطالب آموزشی در مورد سگ ها");
			if(pathName.contains("gorbe"))
				maghalat.setText("مطالب آموزشی در مورد گربه ها");
			if(pathName.contains("parande"))
				maghalat.setText("مطالب آموزشی در مورد پرندگان");
			if(pathName.contains("mahi"))
				maghalat.setText("مطالب آموزشی در مورد ماهی ها");
			maghalat.setLayoutParams(upMenuFunc);
			maghalat.setGravity(Gravity.CENTER);
			maghalat.setBackgroundColor(getResources().getColor(
					R.color.searchBackground));
			maghalat.setPadding(13, 13, 13, 13);
			maghalat.setTextSize(20);
			maghalat.setTextColor(getResources().getColor(R.color.white));
			upMenu.addView(maghalat);
			
			maghalat.setOnClickListener(new View.OnClickListener() {
				
		        @Override
		        public void onClick(View v){
		        	 // Sends the same path, so ListMenu lists www/<pathName> and takes the header
		        	 // label as its title.
		        	 Intent s1 = new Intent(Pets.this, ListMenu.class);
		 	    	s1.putExtra("path name", pathName);
		 			s1.putExtra("title name", (String) maghalat.getText());
		 			startActivity(s1);
		        }
		    });
		}
		
		
		try {
			AssetManager am = getResources().getAssets();
			fileList = am.list("www/" + pathName + "/heyvanat");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Entries that end in neither .htm nor .html are skipped without advancing f, so row
		// numbers count only page files.
		for (int i = 0; i < fileList.length; i++) {
			if (fileList != null
					&& (fileList[i].endsWith(".htm") || fileList[i]
							.endsWith(".html"))) {
				l1.add(new LinearLayout(this));
				
				enter.add(new ImageView(this));
				enter.get(f).setImageDrawable(getResources().getDrawable(R.drawable.enter));
				enter.get(f).setLayoutParams(enterFunc);
				l1.get(f).addView(enter.get(f));
				
				try {
					// Opens 1001+f with .html whatever the listed name was: the third page file
					// found gives f = 2 and 1003.html, so the pages must be numbered from 1001
					// without gaps and use .html.
					html = getAssets().open(
							"www/" + pathName + "/heyvanat/" + Integer.toString(1001 + f) + ".html");
					size = html.available();
					buffer = new byte[size];
					html.read(buffer);
					html.close();
					htmlContent = new String(buffer);
				} catch (IOException e) {
					e.printStackTrace();
				}

				name.add(new TextView(this));
				// Same title rule as Page: the text from index 24 to the first </title>.
				name.get(f).setText(
						htmlContent.substring(24, htmlContent.indexOf("</title>")));
				name.get(f).setLayoutParams(nameFunc);
				name.get(f).setTextSize(18);
				name.get(f).setGravity(Gravity.RIGHT);
				l1.get(f).addView(name.get(f));

				// Icons are numbered from 1, so row f = 2 loads www/icons/<pathName>/3.jpg;
				// getBitmapFromAsset gives null when the file cannot be opened.
				Bitmap bm = getBitmapFromAsset("www/icons/" + pathName + "/" + Integer.toString(f + 1) + ".jpg");
				image.add(new ImageView(this));
				image.get(f).setImageBitmap(bm);
				image.get(f).setLayoutParams(imageFunc);
				
				l1.get(f).addView(image.get(f));
				// Even rows get list1 and odd rows list2, so the background alternates.
				if (f % 2 == 0)
					l1.get(f).setBackgroundColor(
							getResources().getColor(R.color.list1));
				else
					l1.get(f).setBackgroundColor(
							getResources().getColor(R.color.list2));

				l1.get(f).setGravity(Gravity.CENTER_VERTICAL);
				// Children were added arrow, name, icon, which is their order along the row.
				listMenu.addView(l1.get(f));

				f++;
			}

		}

		// image.size() equals f here, and h is a final copy of i so each listener keeps its own
		// row; all three views of a row open the same article.
		for (int i = 0; i < image.size(); i++) {

			final int h = i;
			image.get(h).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent s1 = new Intent(Pets.this, Page.class);
					s1.putExtra("file name", Integer.toString(h + 1001));
					// Page builds www/<pathName>/heyvanat/ plus 1001+h, the same file this row
					// took its title from.
					s1.putExtra("path name", pathName + "/heyvanat" );
					startActivity(s1);
				}
			});           
			name.get(h).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent s1 = new Intent(Pets.this, Page.class);
					s1.putExtra("file name", Integer.toString(h + 1001));
					s1.putExtra("path name", pathName + "/heyvanat");
					startActivity(s1);
				}
			});
			enter.get(h).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent s1 = new Intent(Pets.this, Page.class);
					s1.putExtra("file name", Integer.toString(h + 1001));
					s1.putExtra("path name", pathName + "/heyvanat");
					startActivity(s1);
				}
			});
		}


		// upMenu sits above the ScrollView in rr, so the header stays in place while the rows
		// scroll.
		rr.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.background));
		s.addView(listMenu);
		rr.addView(upMenu);
		rr.addView(s);

		setContentView(rr);
	}

	/**
	 * Decodes an asset image; returns null if opening or reading fails, and BitmapFactory also
	 * yields null for data it cannot decode.
	 */
	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}


		return bitmap;
	}

	@Override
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
		} else if (item.getItemId() == R.id.plus) {
			Intent s1 = new Intent(this, Plus.class);
			startActivity(s1);
			return true;
		} else if (item.getItemId() == android.R.id.home) {
			// Closes this screen and returns to MainPage, clearing any activities above it in the
			// task.
			this.finish();
			Intent s1 = new Intent(this, MainPage.class);
			s1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
