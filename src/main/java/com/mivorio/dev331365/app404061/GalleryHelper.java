package com.mivorio.dev331365.app404061;

import android.content.Context;

/**
 * Finds the app's drawables by name.
 */
public class GalleryHelper {

	/** Returns the id of the drawable of that name, or 0 where there is none. */
	public int lookup(Context context, String name) {
		// getIdentifier gives 0 when no drawable has that name.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
