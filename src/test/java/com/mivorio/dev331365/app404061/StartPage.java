/*
 * Opens one page the way the launcher does, with Robolectric as the host, then prints the URL it
 * loaded, its action bar title and each options menu title, and writes a PNG of the whole window
 * to target/<page>.png. The page and an optional navigation path come from the system properties
 * "page" and "nav".
 */
package com.mivorio.dev331365.app404061;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/**
 * The start: opens one page as the launcher does, with Robolectric as the host, prints what it
 * shows and writes target/PAGE.png of the screen.
 * mvn -q test -Dtest=StartPage -Dpage=Custompage201202 [-Dnav=/index.html]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPage {

	@Test
	public void start() throws Exception {
		// With no "page" property, Custompage201115 is opened.
		String page = System.getProperty("page", "Custompage201115");
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.mivorio.dev331365.app404061", "com.mivorio.dev331365.app404061." + page);
		String nav = System.getProperty("nav");
		// When "nav" is absent the extra is left out, so the page loads its own index.html.
		if (nav != null) {
			intent.putExtra("com.mivorio.dev331365.app404061.NAVIGATION_PAGE", nav);
		}
		@SuppressWarnings("unchecked")
		Class<? extends SherlockActivity> type = (Class<? extends SherlockActivity>) Class.forName(intent.getComponent().getClassName());
		SherlockActivity activity = Robolectric.buildActivity(type, intent).setup().get();

		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("title: " + activity.getSupportActionBar().getTitle());
		RoboMenu menu = new RoboMenu(activity);
		// The menu is built by hand because the test host never shows an options panel itself.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}

		View screen = activity.getWindow().getDecorView();
		// The size is taken from the decor view after setup(); if either side were 0, createBitmap
		// would throw IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, so the target folder must already exist
		// there, or FileOutputStream throws FileNotFoundException.
		try (OutputStream out = new FileOutputStream("target/" + page + ".png")) {
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/" + page + ".png");
	}
}
