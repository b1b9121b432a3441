/*
 * Reaches ListMenu2 as a user would, by tapping row 1 of the elmi folder in ListMenu. It then
 * checks the screen title, the two page titles in file order, and that tapping row 1 opens Page.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListMenu2Test {

	@Test
	public void rowsAreThePageTitlesAndOpenPage() {
		Intent start = ListMenuTest.tap("elmi", "علمی", 1);
		ListMenu2 pages = Robolectric.buildActivity(ListMenu2.class, start).setup().get();
		assertEquals("نجوم", pages.getTitle().toString());
		ListView list = (ListView) pages.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("ماه", list.getAdapter().getItem(0));
		assertEquals("خورشید", list.getAdapter().getItem(1));

		// A null view is enough here because the listener uses only the position; row 1 maps to
		// file "2".
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(pages).getNextStartedActivity();
		assertEquals(Page.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("file name"));
		assertEquals("elmi/nojum", next.getStringExtra("path name"));
	}
}
