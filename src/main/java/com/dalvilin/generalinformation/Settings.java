/*
 * Holds the app's display options (night mode, keep screen on, full screen and a font size) in
 * public static fields that other screens read through the getters of any Settings instance.
 * onCreate copies the fields into the check boxes and size controls. It then attaches listeners
 * that write the fields back and apply brightness and window flags to this window at once. The
 * size text field and the seek bar drive each other, keeping the progress at the size minus 10.
 * onResume reapplies the window state each time the screen returns.
 */
package com.dalvilin.generalinformation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class Settings extends SherlockActivity  {

	CheckBox day_night, full_screen, off_on_light;
	/**
	 * fontSize starts at 0, which is read below as unset; the text field only stores values from
	 * 10 to 30. lineWeight is only returned by its getter.
	 */
	public static float fontSize,lineWeight;
	/**
	 * Static, so the values outlive this activity and are shared by every instance within one
	 * process.
	 */
	public static boolean nightDay, offOnLight, fullScreen;

	SearchView mSearchView;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.settings);	

		day_night = (CheckBox)findViewById(R.id.day_night);
		off_on_light = (CheckBox)findViewById(R.id.off_on_light);
		full_screen = (CheckBox)findViewById(R.id.full);

		// The boxes are set before their listeners are attached further down, so restoring them
		// here does not rerun the brightness and flag changes.
		if(nightDay)
			day_night.setChecked(true);
		else
			day_night.setChecked(false);

		if(offOnLight)
			off_on_light.setChecked(true);
		else
			off_on_light.setChecked(false);		

		if(fullScreen)
			full_screen.setChecked(true);
		else
			full_screen.setChecked(false);

		final EditText text_size = (EditText)findViewById(R.id.textView_size);
		final TextView onvan_size = (TextView)findViewById(R.id.onvan_size);
		final SeekBar seek_size = (SeekBar)findViewById(R.id.seekBar_size);

		// An unset size defaults to 20, which gives a seek progress of 10.
		if ((int)fontSize == 0)
			fontSize = 20;

		text_size.setText(Integer.toString((int)fontSize));
		onvan_size.setTextSize((int)fontSize);
		day_night.setTextSize((int)fontSize);
		off_on_light.setTextSize((int)fontSize);
		full_screen.setTextSize((int)fontSize);
		seek_size.setProgress((int)fontSize - 10);		

		// Clamps typed values on Done, so "45" becomes "30" and "5" becomes "10". Each setText
		// fires onTextChanged, which then stores the clamped size and moves the seek bar.
		text_size.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			boolean notEmpty;
			boolean doneAction;

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				doneAction = (actionId == EditorInfo.IME_ACTION_DONE);
				notEmpty = text_size.getText().toString().length() != 0;
				if (doneAction & notEmpty)
				{
					if (Integer.parseInt(text_size.getText().toString()) > 30)
						text_size.setText("30");
					if (Integer.parseInt(text_size.getText().toString()) < 10)
						text_size.setText("10");
				}
				// An empty field is reset to "10" on any editor action, not only Done.
				if (text_size.getText().toString().length() == 0)
					text_size.setText("10");

				return false;
			}
		});	

		text_size.addTextChangedListener(new TextWatcher() {			
			public void onTextChanged(CharSequence s, int start, int before, int count)    {
				// Only text from 10 to 30 is taken. Typing "25" passes "2" first, which is
				// ignored, and then "25" sets fontSize to 25 and the progress to 15. Out-of-range
				// text leaves the last stored size.
				if (text_size.getText().toString().length() != 0)
				{
					if ((Integer.parseInt(text_size.getText().toString()) <= 30 ) & (Integer.parseInt(text_size.getText().toString()) >= 10 ) ){        
						fontSize = Integer.parseInt(text_size.getText().toString());                
						seek_size.setProgress((int)fontSize-10);
					}
				}
			}

			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
		});

		seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {  
			@Override  
			public void onStopTrackingTouch(SeekBar seekBar) {    
			}  
			@Override  
			public void onStartTrackingTouch(SeekBar seekBar) {     
			}  
			@Override  
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

				// The field is rewritten only when it holds another value, so typing in it keeps
				// the cursor. setText fires onTextChanged, which sets the same progress again. The
				// seek bar does not report an unchanged progress, so the cycle stops here.
				if (!text_size.getText().toString().equals(Integer.toString(progress+10)))
					text_size.setText(Integer.toString(progress+10));                
				// Labels on this screen resize live, and fontSize keeps the same value for other
				// screens through font().
				onvan_size.setTextSize(progress+10);
				day_night.setTextSize(progress+10);
				off_on_light.setTextSize(progress+10);
				full_screen.setTextSize(progress+10);

				fontSize = progress+10;
			}  
		});  

		day_night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Night mode sets brightness to 0.01 and day mode to 0.6, the same values
				// Search.onResume uses.
				WindowManager.LayoutParams layout = getWindow().getAttributes();
				if(isChecked)
				{
					nightDay = true;
					layout.screenBrightness = 0.01F;
				}
				else
				{
					nightDay = false;
					layout.screenBrightness = 0.6F;				
				}
				getWindow().setAttributes(layout);
			}
		});

		off_on_light.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// The flag changes only this window now; Search sets it again from offOnLight in
				// its onResume.
				if(isChecked)
				{
					offOnLight = true;
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				else
				{
					offOnLight = false;
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}			
			}
		});

		full_screen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked)
				{
					fullScreen = true;
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				else
				{
					fullScreen = false;
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);		
				}
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Brightness and flags belong to each window, so a returning screen sets them again from
		// the static fields.
		if(nightDay){
			WindowManager.LayoutParams layout = getWindow().getAttributes();
			layout.screenBrightness = 0.01F;
			getWindow().setAttributes(layout);
		}else{
			WindowManager.LayoutParams layout = getWindow().getAttributes();
			layout.screenBrightness = 0.6F;
			getWindow().setAttributes(layout);			
		}

		if(offOnLight){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}else{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		if(fullScreen){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}



	/**
	 * Instance getters over static fields, so any instance, even one created with new, returns the
	 * shared values.
	 */
	public float font() {
		return fontSize;
	}

	public float line_weight() {
		return lineWeight;
	}

	/**
	 * The Boolean return boxes the static boolean, so it is never null.
	 */
	public Boolean night_day() {
		return nightDay;
	}

	public Boolean off_on_light() {
		return offOnLight;
	}

	public Boolean full_screen() {
		return fullScreen;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);		
		return true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean res = true;
		if(item.getItemId() == R.id.about){
			Intent s = new Intent(Settings.this,About.class);
			startActivity(s);

		} else if (item.getItemId() == R.id.search) {
			Intent s = new Intent(Settings.this,Search.class);
			startActivity(s);

		}else if(item.getItemId() == android.R.id.home){
			finish();
			Intent s = new Intent(Settings.this,MainPage.class);
			s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(s);
		}

		else
		{
			res = super.onOptionsItemSelected(item);
		}

		return res;
	}

	@Override
	public void onBackPressed()
	{
		// Changes were already stored as each control moved, so back only shows a toast and closes
		// the screen.
		Toast.makeText(getApplicationContext(), "تغییرات با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
		finish();
	}
}
