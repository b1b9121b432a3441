/*
 * Clicks every options-menu item on each screen and checks which activity it starts. The home item
 * must also finish the screen and start MainPage with the clear-top flag.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

	static final int HOME = android.R.id.home;
	/**
	 * ITEMS and OPENS are parallel: the item at index i must start the class at index i of OPENS.
	 */
	static final int[] ITEMS = { R.id.about, R.id.plus, R.id.settings, R.id.search, HOME };
	static final Class<?>[] OPENS = { About.class, Plus.class, Settings.class, Search.class, MainPage.class };

	@Before
	public void reset() {
		// Settings keeps its values in static fields shared by every screen, so each test starts
		// from the defaults.
		PageTest.resetSettings();
	}

	/** Clicks each item a screen handles and checks the screen it opens. */
	static void check(Class<? extends Activity> screen, Intent start, int... handled) {
		for (int item : handled) {
			// A new activity is built for each item, since a click may start another screen and
			// home finishes this one.
			Activity activity = Robolectric.buildActivity(screen, start).setup().get();
			ShadowActivity shadow = shadowOf(activity);
			assertTrue(screen.getSimpleName(), shadow.clickMenuItem(item));
			Intent next = shadow.getNextStartedActivity();
			int i = 0;
			// Finds the item's index in ITEMS; an item missing from ITEMS runs past the end and
			// throws.
			while (ITEMS[i] != item)
				i++;
			assertEquals(screen.getSimpleName(), OPENS[i].getName(), next.getComponent().getClassName());
			if (item == HOME) {
				assertTrue(activity.isFinishing());
				assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		}
	}

	@Test
	public void itemsOpenTheirScreensAndHomeReturnsToMainPage() {
		Intent folder = new Intent().putExtra("path name", "ajayeb").putExtra("title name", "عجایب");
		Intent page = new Intent().putExtra("path name", "mashahir").putExtra("file name", "1");
		Intent kind = new Intent().putExtra("path name", "heyvanat/sag").putExtra("title name", "سگ‌ها");
		int about = R.id.about, plus = R.id.plus, settings = R.id.settings, search = R.id.search;
		check(MainPage.class, new Intent(), about, plus, settings, search, HOME);
		// Each screen lists only the items it handles: ListMenu and ListMenu2 omit home, Search
		// omits itself, and Settings omits Plus and itself.
		check(ListMenu.class, folder, about, plus, settings, search);
		check(ListMenu2.class, page, about, plus, settings, search);
		check(Page.class, page, about, plus, settings, search, HOME);
		check(Pets.class, kind, about, plus, settings, search, HOME);
		check(Search.class, new Intent(), about, plus, settings, HOME);
		check(Settings.class, new Intent(), about, search, HOME);
	}
}
