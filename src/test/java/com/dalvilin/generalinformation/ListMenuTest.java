/*
 * Checks that a ListMenu row opens the screen for its subfolder: ListMenu2 for the ajayeb folder
 * and Pets for heyvanat. The started intent must carry the subfolder path and a title.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListMenuTest {

	/** Starts ListMenu as MainPage does and taps a row; returns the intent it starts. */
	static Intent tap(String path, String title, int row) {
		Intent start = new Intent().putExtra("path name", path).putExtra("title name", title);
		ListMenu menu = Robolectric.buildActivity(ListMenu.class, start).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.listView1);
		// Every folder passed in must list exactly two rows, or the tap fails here before
		// clicking.
		assertEquals(2, list.getAdapter().getCount());
		// Builds the row's real view so the click carries it as a device tap would, unlike tests
		// that pass null.
		View rowView = list.getAdapter().getView(row, null, list);
		list.performItemClick(rowView, row, row);
		// Returns the next started intent, which other tests reuse as the start intent for
		// ListMenu2 or Pets.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void rowOpensTheFolderLabelledByIt() {
		Intent next = tap("ajayeb", "عجایب", 1);
		assertEquals(ListMenu2.class.getName(), next.getComponent().getClassName());
		assertEquals("ajayeb/tabiat", next.getStringExtra("path name"));
		assertEquals("طبیعت شگفت", next.getStringExtra("title name"));
	}

	@Test
	public void animalsRowOpensPets() {
		Intent next = tap("heyvanat", "حیوانات", 1);
		assertEquals(Pets.class.getName(), next.getComponent().getClassName());
		assertEquals("heyvanat/sag", next.getStringExtra("path name"));
		assertEquals("سگ‌ها", next.getStringExtra("title name"));
	}
}
