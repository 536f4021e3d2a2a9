/*
 * Runs one set of Robolectric checks against each of the sixteen page activities, one run per
 * class name that pages() yields. Each test turns a launcher intent naming that class into an
 * activity through controller(), then inspects the WebView found by id through its shadow, along
 * with menus built by buildMenu and dialogs, intents and log lines the activity produces. The only
 * per-run state is the page name and the home URL, both fixed in the constructor.
 */
package com.mivorio.dev331365.app404061;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** What every page does, over all 16 pages. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PagesTest {

	/**
	 * PACKAGE is both the application package and the prefix of every page's class name, and
	 * NAVIGATION_PAGE is the extra key that names a path inside the page's asset folder.
	 */
	private static final String PACKAGE = "com.mivorio.dev331365.app404061";
	private static final String NAVIGATION_PAGE = PACKAGE + ".NAVIGATION_PAGE";

	/**
	 * The "{0}" pattern labels each run with its class name, such as "Custompage201210".
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> pages() {
		List<Object[]> pages = new ArrayList<>();
		// Each id becomes a one-element array, so the constructor receives a single String per
		// run.
		for (String id : new String[] {"201115", "201202", "201210", "201211", "201212", "201213", "201214",
				"201215", "201216", "201217", "201218", "201219", "201220", "201221", "201222", "201223"}) {
			pages.add(new Object[] {"Custompage" + id});
		}
		return pages;
	}

	private final String page;
	private final String home;

	public PagesTest(String page) {
		this.page = page;
		this.home = "file:///android_asset/" + page + "/index.html";
	}

	private Intent launcher() {
		// An explicit component is set because controller() reads the activity class back from it.
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(PACKAGE, PACKAGE + "." + page);
	}

	@SuppressWarnings("unchecked")
	private ActivityController<SherlockActivity> controller(Intent intent) throws ClassNotFoundException {
		// The class is loaded by name, so the cast is unchecked, and an id with no matching class
		// fails here with ClassNotFoundException.
		return Robolectric.buildActivity((Class<SherlockActivity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	private SherlockActivity open(Intent intent) throws ClassNotFoundException {
		// setup() takes the activity through create, start and resume, so by the time it returns
		// the page has already issued its first load.
		return controller(intent).setup().get();
	}

	private static WebView webView(SherlockActivity activity) {
		return (WebView) activity.findViewById(R.id.webView1);
	}

	private static RoboMenu buildMenu(SherlockActivity activity) {
		RoboMenu menu = new RoboMenu(activity);
		// Each call fills a new menu, so the action views it holds reflect the page's state at the
		// moment it was built.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	private static void pressBack(SherlockActivity activity) {
		// A full down-and-up pair is sent so that back handling runs whichever event it acts on.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void opensFromTheLauncherWithItsContentIconAndLogLine() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
		boolean listed = false;
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			// The |= keeps the result true once any entry matches.
			listed |= entry.activityInfo.name.equals(PACKAGE + "." + page);
		}
		assertTrue(listed);

		SherlockActivity activity = open(launcher());
		assertEquals(home, shadowOf(webView(activity)).getLastLoadedUrl());
		// open() throws if the page has no index.html in its asset folder, which fails the test.
		activity.getAssets().open(page + "/index.html").close();
		ImageView icon = (ImageView) activity.getWindow().getDecorView().findViewById(android.R.id.home);
		// getCreatedFromResId ties the action bar's home icon to the gallery drawable.
		assertEquals(R.drawable.gallery, shadowOf(icon.getDrawable()).getCreatedFromResId());
		boolean logged = false;
		for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("AnalyticsTracker")) {
			logged |= line.msg.contains(page);
		}
		assertTrue(logged);
	}

	@Test
	public void aNavigationPageLoadsFromTheAssetFolderAndAnEmptyOneFallsBack() throws Exception {
		SherlockActivity activity = open(launcher().putExtra(NAVIGATION_PAGE, "/more/other.html"));
		assertEquals("file:///android_asset/" + page + "/more/other.html", shadowOf(webView(activity)).getLastLoadedUrl());

		activity = open(launcher().putExtra(NAVIGATION_PAGE, ""));
		assertEquals(home, shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void aRecreatedPageRestoresItsSavedStateInsteadOfLoading() throws Exception {
		ActivityController<SherlockActivity> controller = controller(launcher()).setup();
		String next = "file:///android_asset/" + page + "/next.html";
		// After two pushes, next is the current entry and there is one step to go back.
		shadowOf(webView(controller.get())).pushEntryToHistory(home);
		shadowOf(webView(controller.get())).pushEntryToHistory(next);

		// recreate() saves state and builds a new activity; finding next as the last load, with
		// two history entries, shows the history was restored rather than home being loaded again.
		controller.recreate();
		WebView restored = webView(controller.get());
		assertEquals(next, shadowOf(restored).getLastLoadedUrl());
		assertEquals(2, restored.copyBackForwardList().getSize());
		assertTrue(restored.canGoBack());

		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// The view hierarchy bundle is present only if the page's save path still reaches the
		// framework's own saving.
		assertNotNull(state.getBundle("android:viewHierarchyState"));
	}

	@Test
	public void backWalksTheHistoryThenClosesThePage() throws Exception {
		SherlockActivity activity = open(launcher());
		ShadowWebView web = shadowOf(webView(activity));
		web.pushEntryToHistory(home);
		web.pushEntryToHistory("file:///android_asset/" + page + "/next.html");

		// With history behind it, the first back goes one step back and leaves the page open; the
		// second finds nothing behind, so goBack is not called again and the activity finishes.
		pressBack(activity);
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(home, webView(activity).getUrl());
		assertFalse(activity.isFinishing());

		pressBack(activity);
		assertEquals(1, web.getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refreshReloads() throws Exception {
		SherlockActivity activity = open(launcher());
		// clickMenuItem returns true only when the page handled the item.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
	}

	@Test
	public void theSpinnerShowsWhileAPageLoadsAndGoesWhenItEnds() throws Exception {
		SherlockActivity activity = open(launcher());
		WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
		RoboMenu menu = buildMenu(activity);
		// Before the client reports a load, the refresh item has no action view; onPageStarted
		// puts a ProgressBar there and onPageFinished removes it.
		assertNull(menu.findItem(R.id.refresh).getActionView());

		client.onPageStarted(webView(activity), home, null);
		assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
		client.onPageFinished(webView(activity), home);
		assertNull(menu.findItem(R.id.refresh).getActionView());
	}

	@Test
	public void aLoadBegunBeforeTheMenuShowsTheSpinnerOnceItIsBuilt() throws Exception {
		SherlockActivity activity = open(launcher());
		WebViewClient client = shadowOf(webView(activity)).getWebViewClient();

		// The flag set in onPageStarted lets a menu built after the load began start with the
		// spinner, and a menu built after the load ends starts without it.
		client.onPageStarted(webView(activity), home, null);
		assertNotNull(buildMenu(activity).findItem(R.id.refresh).getActionView());
		client.onPageFinished(webView(activity), home);
		assertNull(buildMenu(activity).findItem(R.id.refresh).getActionView());
	}

	@Test
	public void aboutOpensTheAboutDialogAndOtherItemsAreLeftToTheActivity() throws Exception {
		SherlockActivity activity = open(launcher());
		// android.R.id.copy stands for an item the page does not handle, so the click is reported
		// as unhandled and no dialog appears.
		assertFalse(shadowOf(activity).clickMenuItem(android.R.id.copy));
		assertNull(ShadowDialog.getLatestDialog());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals("Version 1.0", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dismissal run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aDownloadIsHandedOnAsAViewIntent() throws Exception {
		SherlockActivity activity = open(launcher());
		String url = "http://localhost/files/report.pdf";
		// Only the URL ends up in the started intent; the agent, disposition, MIME type and length
		// 42 are passed along but not checked.
		shadowOf(webView(activity)).getDownloadListener().onDownloadStart(url, "agent", "attachment", "application/pdf", 42);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(url), started.getData());
	}

	@Test
	public void theGeolocationPromptIsAnsweredPerTheFlag() throws Exception {
		SherlockActivity activity = open(launcher());
		for (boolean enabled : new boolean[] {false, true}) {
			// getDeclaredField looks only at the page class itself, so geolocationEnabled must be
			// declared there and not inherited.
			activity.getClass().getDeclaredField("geolocationEnabled").setBoolean(activity, enabled);
			List<Object> answer = new ArrayList<>();
			shadowOf(webView(activity)).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
					(origin, allow, retain) -> {
						answer.add(origin);
						answer.add(allow);
						answer.add(retain);
					});
			// The origin is passed back unchanged, allow follows the flag, and retain is false in
			// both cases.
			assertEquals(List.of("http://localhost", enabled, false), answer);
		}
	}

	@Test
	public void pauseAndResumePauseAndResumeTheWebView() throws Exception {
		// Stopping after start means the WebView has not been resumed yet, which the first
		// assertion relies on.
		ActivityController<SherlockActivity> controller = controller(launcher()).create().start();
		ShadowWebView web = shadowOf(webView(controller.get()));
		assertFalse(web.wasOnResumeCalled());

		controller.resume();
		assertTrue(web.wasOnResumeCalled());
		assertFalse(web.wasOnPauseCalled());
		controller.pause();
		assertTrue(web.wasOnPauseCalled());
	}
}
