/*
 * Runs a word search over the HTML pages bundled under the "www" assets folder and lists the hits.
 * A query comes from the text field, through its button or the keyboard's Done action, and goes to
 * searchProcess. searchProcess walks up to three folder levels, reads each page whole and sorts it
 * into title hits or text hits. The two groups are joined into the parallel arrays allPathNames
 * and allFileTitle. The titles fill the list, and a tapped row's path is split into a file name
 * and a folder that are passed to Page. onResume applies the display options held by Settings.
 */
package com.dalvilin.generalinformation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class Search extends SherlockActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.search);

		final TextView searchVal = (TextView) findViewById(R.id.search_value);
		// Placeholder label shown until the first search runs.
		searchVal.setText("نتایج جستجو برای : _جستجو نشده");

		final EditText search = (EditText) findViewById(R.id.txt_search);	
		Button searchButton = (Button) findViewById(R.id.button_search);

		searchButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// An empty field runs no search and only shows a short toast, so the label, title
				// and list keep their last state.
				if (search.getText().toString().length() != 0){
					searchVal.setText("نتایج جستجو برای : " + search.getText().toString());
					setTitle(search.getText().toString());				
					// Keeps the soft keyboard hidden for this window once a search has started.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);			
					searchProcess(search.getText().toString());
				}
				else
					Toast.makeText(getApplicationContext(), "متنی برای جستجو وارد نشده است", Toast.LENGTH_SHORT).show();
			}
		});

		// Follows the same search path as the button, but only for the Done action with non-empty
		// text; an empty field gives no toast here.
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			boolean notEmpty;
			boolean doneAction;				
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				doneAction = (actionId == EditorInfo.IME_ACTION_DONE);
				notEmpty = search.getText().toString().length() != 0;
				if (doneAction & notEmpty){
					searchVal.setText("نتایج جستجو برای : " + search.getText().toString());
					setTitle(search.getText().toString());
					searchProcess(search.getText().toString());					
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// of Done still runs.
				return false;
			}
		});	
	}
	
	/**
	 * title is overwritten for each page that searchProcess scans; file_name and path_name are set
	 * on each row tap, just before they go into the Intent.
	 */
	String title, file_name, path_name;	
	
	/**
	 * Names without "." are taken as folders and listed again, down to three levels. Names ending
	 * in ".htm" or ".html" are read as pages at each level, except top-level pages whose names
	 * contain "about" or "plus". Each result group stays in scan order, and a page lands in at
	 * most one group because the text check is an else branch. An IOException stops the scan and
	 * is only printed.
	 */
	public void  searchProcess(String searchText)
	{
		try
		{
			boolean state;
			// quoted so the search text is matched literally, not as a regular expression
			String searchValue = Pattern.quote(searchText);
			Resources res = getResources();
			AssetManager am = res.getAssets();           						
			StringBuilder sb = new StringBuilder();
			ArrayList<String> fileArrayList = new ArrayList<String>();   
			ArrayList<String> pathArrayList = new ArrayList<String>();   
			ArrayList<String> titleArrayList = new ArrayList<String>();	
			ArrayList<String> fileArrayList_File= new ArrayList<String>(); 
			ArrayList<String> pathArrayList_File = new ArrayList<String>();
			ArrayList<String> titleArrayList_File = new ArrayList<String>();	
			String path1,path2,path3;

			// am.list returns bare names, so each level builds a full path from its parent path
			// plus "/".
			String[] fileList1 = am.list("www");	
			if (fileList1 != null) {
				for(int i = 0; i < fileList1.length; i++)
				{
					path1 = "www/" + fileList1[i];
					if (fileList1[i].contains(".") == false )
					{
						String[] fileList2 = am.list(path1);
						if (fileList2 != null) {
							for(int j = 0; j < fileList2.length; j++)
							{
								path2 = path1 + "/" + fileList2[j];
								if (fileList2[j].contains(".") == false )
								{
									String[] fileList3 = am.list(path2);
									if (fileList3 != null) {
										for(int k = 0; k < fileList3.length; k++)
										{										
											if (fileList3[k].endsWith(".htm") || fileList3[k].endsWith(".html"))
											{
												path3 = path2 + "/" + fileList3[k];
												InputStream in = this.getAssets().open(path3);
												BufferedReader reader = new BufferedReader(new InputStreamReader(in));
												// One builder is shared by every page, so it is
												// emptied first; without this each page would carry
												// the text of the pages read before it.
												sb.setLength(0);   
												while (true) 
												{  
													String readLine = reader.readLine();
													// Lines are appended with no separator, so a word
													// ending one line and a word starting the next count
													// as one word for the \b checks below.
													if (readLine == null) break; 
													else sb.append(readLine);												
												}
												// The title runs from character offset 20 up to the
												// first "</title>", so every page must contain that
												// tag at or after offset 20, or substring throws.
												title = sb.toString().substring(20,sb.toString().indexOf("</title>"));	
												// matches needs the whole string to match, so the
												// leading and trailing ".*" let the quoted query sit
												// anywhere, and the \b pair requires it to be a
												// whole word: "cat" matches the title "my cat" but
												// not "category".
												if (title.matches(".*\\b" + searchValue + "\\b.*")) 
												{	
													fileArrayList.add(sb.toString());																						
													pathArrayList.add(path3);												
													titleArrayList.add(title);							
												}
												else if(sb.toString().matches(".*\\b" + searchValue + "\\b.*"))   
												{			
													// The title missed but the full page text, markup
													// included, has the word, so the page joins the
													// second group, which is ranked after all title
													// hits.
													fileArrayList_File.add(sb.toString());			
													pathArrayList_File.add(path3);									
													titleArrayList_File.add(title);																												
												}
												in.close(); 
											}
										}
									}
								}
								// Pages sitting directly in a first-level folder are read and
								// matched the same way as the deeper ones above.
								if (fileList2[j].endsWith(".htm") || fileList2[j].endsWith(".html"))
								{
									InputStream in = this.getAssets().open(path2);
									BufferedReader reader = new BufferedReader(new InputStreamReader(in));
									sb.setLength(0);   
									while (true) 
									{  
										String readLine = reader.readLine();
										if (readLine == null) break; 
										else sb.append(readLine);												
									}
									title = sb.toString().substring(20,sb.toString().indexOf("</title>"));	
									if (title.matches(".*\\b" + searchValue + "\\b.*")) 
									{	
										fileArrayList.add(sb.toString());																						
										pathArrayList.add(path2);												
										titleArrayList.add(title);							
									}
									else if(sb.toString().matches(".*\\b" + searchValue + "\\b.*"))   
									{			
										fileArrayList_File.add(sb.toString());			
										pathArrayList_File.add(path2);									
										titleArrayList_File.add(title);																												
									}
									in.close(); 
								}												
							}
						}
					}

					// Folders were already descended into above and are skipped here, because a
					// name without "." cannot end in ".htm".
					state = fileList1[i].endsWith(".htm") || fileList1[i].endsWith(".html");

					// Only top-level names are filtered for "about" and "plus"; pages with those
					// names in subfolders are still searched.
					if (state && !fileList1[i].contains("about") && !fileList1[i].contains("plus") ) {
						InputStream in = this.getAssets().open(path1);
						BufferedReader reader = new BufferedReader(new InputStreamReader(in));
						sb.setLength(0);   
						while (true) 
						{  
							String readLine = reader.readLine();
							if (readLine == null) break; 
							else sb.append(readLine);												
						}
						title = sb.toString().substring(20,sb.toString().indexOf("</title>"));	
						if (title.matches(".*\\b" + searchValue + "\\b.*")) 
						{	
							fileArrayList.add(sb.toString());																						
							pathArrayList.add(path1);												
							titleArrayList.add(title);							
						}
						else if(sb.toString().matches(".*\\b" + searchValue + "\\b.*"))   
						{			
							fileArrayList_File.add(sb.toString());			
							pathArrayList_File.add(path1);									
							titleArrayList_File.add(title);																												
						}
						in.close(); 
					}
				}
			}		
			// Title hits come first, then text hits, at the same indexes in both arrays. With 2
			// title hits and 3 text hits, indexes 0 and 1 are title hits and 2 to 4 are text hits,
			// and allPathNames[i] is the page shown as allFileTitle[i].
			String[] pathNames = pathArrayList.toArray(new String[pathArrayList.size()]); 	   
			String[] fileTitle = titleArrayList.toArray(new String[titleArrayList.size()]); 	  
			String[] pathNames_File = pathArrayList_File.toArray(new String[pathArrayList_File.size()]); 
			String[] fileTitle_File = titleArrayList_File.toArray(new String[titleArrayList_File.size()]); 

			allPathNames = new String[pathNames.length + pathNames_File.length];
			System.arraycopy(pathNames, 0, allPathNames, 0, pathNames.length);
			System.arraycopy(pathNames_File, 0, allPathNames, pathNames.length, pathNames_File.length);

			allFileTitle = new String[fileTitle.length + fileTitle_File.length];
			System.arraycopy(fileTitle, 0, allFileTitle, 0, fileTitle.length);
			System.arraycopy(fileTitle_File, 0, allFileTitle, fileTitle.length, fileTitle_File.length);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		// Each search replaces the adapter and the click listener, and the rows show the extracted
		// titles.
		ListView l = (ListView)findViewById(R.id.listView1);
		l.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, allFileTitle));
		l.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The name is cut after the last "/" and before the last ".". For example,
				// "www/a/b/page.html" and "www/a/b/page.htm" give "page".
				file_name = allPathNames[position].substring(allPathNames[position].lastIndexOf("/")+1,allPathNames[position].lastIndexOf("."));
				// Offset 4 skips "www/" and the cut stops at the last "/". For example,
				// "www/a/b/page.html" gives "a/b", and "www/page.html" gives "".
				path_name = allPathNames[position].substring(Math.min(4,allPathNames[position].lastIndexOf("/")),allPathNames[position].lastIndexOf("/"));

				// Page receives the trimmed name and folder under the keys "file name" and "path
				// name".
				Intent s1 = new Intent(Search.this,Page.class);
				s1.putExtra("file name", file_name);
				s1.putExtra("path name", path_name);
				startActivity(s1);
			}
		});
	}

	/**
	 * Copies of the Settings values, refreshed on each onResume.
	 */
	boolean nightDay, offOnLight, fullScreen;
	SearchView mSearchView;
	/**
	 * Parallel result arrays filled by searchProcess and read by the row click listener; a row
	 * position indexes both arrays.
	 */
	String[] allPathNames, allFileTitle;

	@Override
	public void onResume()
	{
		super.onResume();		
		// Settings keeps these values in static fields, so a fresh instance that is never shown as
		// an activity is enough to read them through its getters.
		Settings s = new Settings();		
		nightDay = s.night_day();		
		// Night mode dims this window to 0.01 brightness, otherwise brightness is 0.6. Brightness
		// and the keep-on and full-screen flags belong to each window, so they are applied again
		// every time this activity resumes.
		if(nightDay){
			WindowManager.LayoutParams layout = getWindow().getAttributes();
			layout.screenBrightness = 0.01F;
			getWindow().setAttributes(layout);
		}else{
			WindowManager.LayoutParams layout = getWindow().getAttributes();
			layout.screenBrightness = 0.6F;
			getWindow().setAttributes(layout);			
		}

		offOnLight = s.off_on_light();	
		if(offOnLight){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}else{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		fullScreen = s.full_screen();
		if(fullScreen){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handled items return true, and anything else is passed to the superclass.
		boolean res = true;
		if(item.getItemId() == R.id.about){
			Intent s = new Intent(Search.this,About.class);
			startActivity(s);
		} else if (item.getItemId() == R.id.settings) {
			Intent s = new Intent(Search.this,Settings.class);
			startActivity(s);
		}else if(item.getItemId() == R.id.plus){
			Intent s = new Intent(Search.this,Plus.class);
			startActivity(s);
		}
		else if(item.getItemId() == android.R.id.home){
			// Up closes this screen and returns to MainPage; FLAG_ACTIVITY_CLEAR_TOP reuses a
			// MainPage already in the back stack and finishes the activities above it.
			finish();
			Intent s = new Intent(Search.this,MainPage.class);
			s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(s);
		}
		else
		{
			res = super.onOptionsItemSelected(item);
		}

		return res;
	}
}
