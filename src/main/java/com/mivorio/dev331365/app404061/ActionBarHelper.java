package com.mivorio.dev331365.app404061;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar set-up and the default options menu that every page shares.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	/** The navigation mode the app is set to (res/values, navigation_mode). */
	public static int getNavigationMode(Activity activity) {
		// The mode is read from resources, so it can vary by resource qualifier with no code
		// change.
		return activity.getResources().getInteger(R.integer.navigation_mode);
	}

	/** Sets home-as-up per the flag, and the icon where it is not 0. */
	public static void setupActionBar(ActionBar bar, boolean homeAsUp, int icon) {
		bar.setDisplayHomeAsUpEnabled(homeAsUp);
		// Resource id 0 is never valid, so 0 means the bar keeps its current icon.
		if (icon != 0) {
			bar.setIcon(icon);
		}
	}

	/** Sets the navigation mode; a page without an action bar passes null. */
	public static void applyNavigationMode(ActionBar bar, int mode) {
		if (bar != null) {
			bar.setNavigationMode(mode);
		}
	}

	/** About shows the About dialog (id 0); any other item is left to the caller. */
	public static boolean handleOptionsItem(Activity activity, MenuItem item) {
		// Id 0 is the About dialog that DialogFactory builds. Returning false leaves every other
		// item to the caller.
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
