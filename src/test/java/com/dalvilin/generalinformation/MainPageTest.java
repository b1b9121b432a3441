/*
 * Finds the launcher activity through the package manager, confirms it is MainPage, and checks its
 * category list and where two of its rows lead.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	@Test
	public void launcherShowsTheMenuAndOpensCategories() throws Exception {
		// Restricting the query to this package means only the app's own manifest entries are
		// counted.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Exactly one launcher entry must exist; a second would make the pick below ambiguous.
		assertEquals(1, found.size());
		Class<?> launcher = Class.forName(found.get(0).activityInfo.name);
		// asSubclass throws ClassCastException if the launcher is not MainPage or one of its
		// subclasses.
		MainPage page = (MainPage) Robolectric.buildActivity(launcher.asSubclass(MainPage.class), main)
				.setup().get();
		ListView list = (ListView) page.findViewById(R.id.listView1);
		assertEquals(14, list.getAdapter().getCount());
		assertEquals("عجایب", list.getAdapter().getItem(0));

		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(ListMenu.class.getName(), next.getComponent().getClassName());
		assertEquals("ajayeb", next.getStringExtra("path name"));
		assertEquals("عجایب", next.getStringExtra("title name"));

		// Row 2 goes straight to ListMenu2 and skips ListMenu, so MainPage rows lead to two kinds
		// of screen.
		list.performItemClick(null, 2, 2);
		next = shadowOf(page).getNextStartedActivity();
		assertEquals(ListMenu2.class.getName(), next.getComponent().getClassName());
		assertEquals("bozorgtarinha", next.getStringExtra("path name"));
		assertEquals("بزرگ‌ترین‌ها", next.getStringExtra("title name"));
	}
}
