/*
 * Exercises the Settings screen: the font size set by seek bar or by typed text, the night,
 * keep-awake and full-screen boxes, and the back button. The checks read the static Settings
 * fields and the window flags, including those of other screens, to show that the choices reach
 * them.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	Settings settings;
	EditText size;

	@Before
	public void open() {
		PageTest.resetSettings();
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		size = (EditText) settings.findViewById(R.id.textView_size);
	}

	static boolean flag(Activity activity, int flag) {
		return (activity.getWindow().getAttributes().flags & flag) != 0;
	}

	static float brightness(Activity activity) {
		return activity.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void seekBarSetsTheSize() {
		// With fontSize reset to 0, the field still starts at 20.
		assertEquals("20", size.getText().toString());
		((SeekBar) settings.findViewById(R.id.seekBar_size)).setProgress(5);
		// The shown size is the progress plus 10: progress 5 gives 15, which also resizes the
		// sample text and sets the static fontSize.
		assertEquals("15", size.getText().toString());
		assertEquals(15f, ((TextView) settings.findViewById(R.id.onvan_size)).getTextSize(), 0.01f);
		assertEquals(15f, Settings.fontSize, 0f);
	}

	@Test
	public void doneClampsTheTypedSize() {
		// Each pair is the typed text and the expected result; done keeps the size within 10 to
		// 30, and an empty field becomes 10.
		String[][] cases = { { "45", "30" }, { "5", "10" }, { "", "10" } };
		for (String[] typed : cases) {
			size.setText(typed[0]);
			size.onEditorAction(EditorInfo.IME_ACTION_DONE);
			assertEquals(typed[1], size.getText().toString());
			assertEquals(Float.parseFloat(typed[1]), Settings.fontSize, 0f);
		}
	}

	@Test
	public void checkBoxesApplyAtOnceAndOnResume() {
		// Search is created and paused before the boxes change, so its later resume shows that
		// screens apply the settings when they return to the front.
		ActivityController<Search> search = Robolectric.buildActivity(Search.class).setup().pause();
		((CheckBox) settings.findViewById(R.id.day_night)).setChecked(true);
		((CheckBox) settings.findViewById(R.id.off_on_light)).setChecked(true);
		((CheckBox) settings.findViewById(R.id.full)).setChecked(true);
		// Night mode drops brightness to 0.01, against 0.6 when it is off.
		assertEquals(0.01f, brightness(settings), 0.001f);
		assertTrue(flag(settings, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		assertTrue(flag(settings, WindowManager.LayoutParams.FLAG_FULLSCREEN));

		// A Page opened afterwards must pick up the same settings when it starts.
		Activity[] resumed = { search.resume().get(), PageTest.open("mashahir", "1") };
		for (Activity screen : resumed) {
			assertEquals(0.01f, brightness(screen), 0.001f);
			assertTrue(flag(screen, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
			assertTrue(flag(screen, WindowManager.LayoutParams.FLAG_FULLSCREEN));
		}

		((CheckBox) settings.findViewById(R.id.day_night)).setChecked(false);
		((CheckBox) settings.findViewById(R.id.off_on_light)).setChecked(false);
		((CheckBox) settings.findViewById(R.id.full)).setChecked(false);
		// Unchecking reverts the Settings window at once, without leaving the screen.
		assertEquals(0.6f, brightness(settings), 0.001f);
		assertEquals(false, flag(settings, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		assertEquals(false, flag(settings, WindowManager.LayoutParams.FLAG_FULLSCREEN));
	}

	@Test
	public void backShowsTheSavedToastAndCloses() {
		settings.onBackPressed();
		assertEquals("تغییرات با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
	}
}
