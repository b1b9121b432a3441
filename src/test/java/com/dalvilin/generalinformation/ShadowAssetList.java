/*
 * Replaces asset listing for tests on SDK 34 and above, the level this shadow is registered for.
 */
package com.dalvilin.generalinformation;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

/**
 * Host fix for Robolectric: its asset manager lists every nested file of a folder with its
 * sub-path and no folder names. A device lists the immediate children, sorted, and ListMenu and
 * Search rely on that, so the names are folded back to the first path segment.
 */
@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class ShadowAssetList extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		// A null listing from the parent shadow is passed on unchanged.
		String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
		if (names == null)
			return null;
		// The TreeSet sorts and drops repeats, so a/1.html, a/2.html and b.html list as a and
		// b.html.
		TreeSet<String> children = new TreeSet<String>();
		for (String name : names)
			children.add(name.split("/")[0]);
		return children.toArray(new String[children.size()]);
	}
}
