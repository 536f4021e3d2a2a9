/*
 * Builds the About dialog, reading the app's version name from the package manager each time it is
 * created, and using an empty version when the package lookup fails.
 */
package com.mivorio.dev331365.app404061;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Builds the pages' dialogs.
 */
public final class DialogFactory {

	private DialogFactory() {
	}

	/** Dialog 0, About: the app's name and its version, with OK. */
	public static Dialog createDialog(Activity activity) {
		String version;
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		// The OK button gets a null listener, so pressing it only dismisses the dialog.
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(activity.getString(R.string.about_version, version))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
