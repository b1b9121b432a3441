/*
 * Root screen: shows the labels of R.array.main and maps the tapped position to a category folder
 * name. Positions 3, 4, 5 and 10 (counted from 1) go straight to ListMenu2 and the others go to
 * ListMenu, each with the folder name as the path extra and the row label as the title. Its
 * options menu also handles the home button by restarting itself.
 */
package com.dalvilin.generalinformation;

import android.content.Intent;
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

public class MainPage extends SherlockActivity {

	TextView title;
	ImageView back, setting, about;

	String file_name, title_name;

	boolean nightDay;
	boolean offOnLight;
	boolean fullScreen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		ListView l = (ListView) findViewById(R.id.listView1);
		// Declared final so the click listener can read the tapped label from it.
		final String[] list = getResources()
				.getStringArray(R.array.main);
		l.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1,list));

		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent s1;
				// arg2 is the 0-based row, so arg2+1 as a string is the 1-based number; tapping
				// the third row gives arg2 = 2, the string 3, and ListMenu2 with the path
				// bozorgtarinha.
				if(Integer.toString(arg2+1).equals("3") || Integer.toString(arg2+1).equals("4")
						|| Integer.toString(arg2+1).equals("5") || Integer.toString(arg2+1).equals("10"))
					s1 = new Intent(MainPage.this, ListMenu2.class);
				else
					s1 = new Intent(MainPage.this, ListMenu.class);
				// The title comes from the same array as the labels, so the array's order must
				// match the numbered folder mapping below.
				s1.putExtra("title name", list[arg2]);
				
				// The checks are independent; a row numbered above 14 starts its screen with no
				// path name extra.
				if(Integer.toString(arg2+1).equals("1"))
					s1.putExtra("path name", "ajayeb");

				if(Integer.toString(arg2+1).equals("2"))
					s1.putExtra("path name", "amozeshi");

				if(Integer.toString(arg2+1).equals("3"))
					s1.putExtra("path name", "bozorgtarinha");

				if(Integer.toString(arg2+1).equals("4"))
					s1.putExtra("path name", "cheraha");

				if(Integer.toString(arg2+1).equals("5"))
					s1.putExtra("path name", "danestaniha");

				if(Integer.toString(arg2+1).equals("6"))
					s1.putExtra("path name", "ekhtaraat");

				if(Integer.toString(arg2+1).equals("7"))
					s1.putExtra("path name", "elmi");

				if(Integer.toString(arg2+1).equals("8"))
					s1.putExtra("path name", "farhangi");

				if(Integer.toString(arg2+1).equals("9"))
					s1.putExtra("path name", "heyvanat");

				if(Integer.toString(arg2+1).equals("10"))
					s1.putExtra("path name", "mashahir");

				if(Integer.toString(arg2+1).equals("11"))
					s1.putExtra("path name", "pezeshki");

				if(Integer.toString(arg2+1).equals("12"))
					s1.putExtra("path name", "tarikhi");

				if(Integer.toString(arg2+1).equals("13"))
					s1.putExtra("path name", "varzeshi");
				
				if(Integer.toString(arg2+1).equals("14"))
					s1.putExtra("path name", "motefareghe");
				startActivity(s1);
			}
		});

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
			// finish() closes this instance, and FLAG_ACTIVITY_CLEAR_TOP clears any activities
			// stacked above an existing MainPage in the task.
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
