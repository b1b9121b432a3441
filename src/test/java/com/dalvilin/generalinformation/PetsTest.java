/*
 * Reaches Pets through ListMenu under heyvanat and checks the screen Pets builds in code. That
 * screen has a banner row that opens the kind's article list and picture rows that each open a
 * Page.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetsTest {

	/** The banner row and the list of page rows that Pets builds in code. */
	static ViewGroup[] parts(Pets pets) {
		// The content frame's first child is the root built in code. Its child 0 is the banner
		// row, and its child 1 holds the row list as its first child.
		ViewGroup root = (ViewGroup) ((ViewGroup) pets.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup rows = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
		return new ViewGroup[] { (ViewGroup) root.getChildAt(0), rows };
	}

	@Test
	public void kindShowsBannerAndRowsThatOpenPages() {
		Intent start = ListMenuTest.tap("heyvanat", "حیوانات", 1);
		Pets pets = Robolectric.buildActivity(Pets.class, start).setup().get();
		ViewGroup[] parts = parts(pets);
		ViewGroup rows = parts[1];
		assertEquals(2, rows.getChildCount());
		ViewGroup row = (ViewGroup) rows.getChildAt(1);
		assertEquals("پودل", ((TextView) row.getChildAt(1)).getText().toString());
		// Each row shows its name at child 1 and a decoded bitmap at child 2.
		assertNotNull(((BitmapDrawable) ((ImageView) row.getChildAt(2)).getDrawable()).getBitmap());

		// Children 0 to 2 of the first row all open the same page, so any part of the row responds
		// to a tap.
		for (int view = 0; view < 3; view++) {
			((ViewGroup) rows.getChildAt(0)).getChildAt(view).performClick();
			Intent page = shadowOf(pets).getNextStartedActivity();
			assertEquals(Page.class.getName(), page.getComponent().getClassName());
			assertEquals("1001", page.getStringExtra("file name"));
			// The page lives in a heyvanat subfolder of the kind's folder.
			assertEquals("heyvanat/sag/heyvanat", page.getStringExtra("path name"));
		}

		TextView banner = (TextView) parts[0].getChildAt(0);
		assertEquals("مطالب آموزشی در مورد سگ ها", banner.getText().toString());
		banner.performClick();
		Intent articles = shadowOf(pets).getNextStartedActivity();
		assertEquals(ListMenu.class.getName(), articles.getComponent().getClassName());
		assertEquals("heyvanat/sag", articles.getStringExtra("path name"));
		// Building ListMenu from the banner's intent shows that this folder can be listed.
		ListMenu list = Robolectric.buildActivity(ListMenu.class, articles).setup().get();
		assertNotNull(list.findViewById(R.id.listView1));
	}

	@Test
	public void othersHasNoBanner() {
		Intent start = ListMenuTest.tap("heyvanat", "حیوانات", 0);
		Pets pets = Robolectric.buildActivity(Pets.class, start).setup().get();
		ViewGroup[] parts = parts(pets);
		// The kind at row 0 gets an empty banner row but still has two picture rows.
		assertEquals(0, parts[0].getChildCount());
		assertEquals(2, parts[1].getChildCount());
	}
}
