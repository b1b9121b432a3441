/*
 * Drives the Search screen by typing a word and pressing the button or the keyboard's done key. It
 * then checks the result titles, their order and the header, and that a tapped result opens Page.
 */
package com.dalvilin.generalinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	Search search;
	EditText text;
	ListView results;

	@Before
	public void open() {
		PageTest.resetSettings();
		// A new Search is built for each test after the static settings are reset, so earlier
		// searches leave no list behind.
		search = Robolectric.buildActivity(Search.class).setup().get();
		text = (EditText) search.findViewById(R.id.txt_search);
		results = (ListView) search.findViewById(R.id.listView1);
	}

	/**
	 * Returns the adapter read after the click, since a search may replace it; tests compare that
	 * object across searches.
	 */
	ListAdapter find(String word) {
		text.setText(word);
		search.findViewById(R.id.button_search).performClick();
		return results.getAdapter();
	}

	@Test
	public void listsTitleMatchesFirstAndOpensPage() {
		ListAdapter found = find("خورشید");
		// A title match comes before a match found only in a page's body.
		assertEquals(2, found.getCount());
		assertEquals("خورشید", found.getItem(0));
		assertEquals("چرا آسمان آبی است", found.getItem(1));
		assertEquals("نتایج جستجو برای : خورشید",
				((TextView) search.findViewById(R.id.search_value)).getText().toString());

		results.performItemClick(null, 0, 0);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(Page.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("file name"));
		assertEquals("elmi/nojum", next.getStringExtra("path name"));
	}

	Page openFirst(String word) {
		find(word);
		results.performItemClick(null, 0, 0);
		// Opening the first result in a real Page shows that the path and file name it was given
		// resolve to an asset.
		return Robolectric.buildActivity(Page.class, shadowOf(search).getNextStartedActivity()).setup().get();
	}

	@Test
	public void opensPagesDirectlyUnderWwwAndHtmPages() {
		// These cover a page lying directly in www and one with the .htm extension; each must open
		// and show its title.
		assertEquals("مقدمه", openFirst("مقدمه").getTitle().toString());
		assertEquals("راهنما", openFirst("راهنما").getTitle().toString());
	}

	@Test
	public void doneKeySearchesToo() {
		text.setText("چین");
		text.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("دیوار چین", results.getAdapter().getItem(0));
		assertEquals("جاده ابریشم", results.getAdapter().getItem(1));
	}

	@Test
	public void matchesWholeWordsOnlyAndLeavesAboutAndPlusOut() {
		// A word missing one letter finds nothing, so matching works on whole words.
		assertEquals(0, find("خورشی").getCount());
		assertEquals(0, find("برنامه").getCount());
	}

	@Test
	public void emptyTextShowsToastAndKeepsTheList() {
		ListAdapter found = find("خورشید");
		find("");
		assertEquals("متنی برای جستجو وارد نشده است", ShadowToast.getTextOfLatestToast());
		// The same adapter object remains, so an empty search leaves the earlier results on
		// screen.
		assertEquals(found, results.getAdapter());
	}
}
