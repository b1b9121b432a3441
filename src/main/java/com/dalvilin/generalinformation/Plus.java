/*
 * Reuses About; the initializer sets pageName before About's onCreate reads it.
 */
package com.dalvilin.generalinformation;

/**
 * Shows www/plus.html in the same way About shows its page.
 */
public class Plus extends About {

	{
		pageName = "plus";
	}
}
