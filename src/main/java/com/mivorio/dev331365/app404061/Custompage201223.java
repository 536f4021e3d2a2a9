/*
 * Runs one WebView screen, loading in onCreate either an asset page named by an intent extra, the
 * WebView state from a saved bundle, or a URL from a string resource, in that priority. Before the
 * load, onCreate sets up the action bar, WebView clients, settings and download listener. The
 * options menu supplies a refresh item that reloads the page and can show progress. Lifecycle
 * callbacks forward to LifecycleHelper and pause or resume the WebView and cookie syncing
 * symmetrically.
 */
package com.mivorio.dev331365.app404061;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage201223 extends SherlockActivity {

	/**
	 * Null until onCreateOptionsMenu, so showProgress and hideProgress are no-ops before the menu
	 * is built.
	 */
	private MenuItem refreshItem;
	WebView webView;
	/**
	 * -1 means the mode has not been read yet. onCreate fills it in, and onStart reapplies it each
	 * start.
	 */
	int navigationMode = -1;
	private int savedNavigationMode = -1;
	boolean hasSavedState = false;

	/** If true then call to showProgress will be made in onCreateOptionsMenu method. */
	boolean showProgressOnCreate = false;
	
	boolean geolocationEnabled = false;
	
	/**
	 * Shared across all instances because it is static.
	 */
	private static GalleryHelper galleryHelper = new GalleryHelper();
	private boolean zoomEnabled = true;

	/** Calls a no-argument WebView method by name, ignoring it if it is not available. */
	private void invokeWebViewMethod(final String methodName) {
		// Resolving by name at run time means a WebView lacking a public no-argument method of
		// that name is skipped. Exceptions from the lookup or the call are swallowed.
		if (this.webView != null) {
			try {
				Method m = WebView.class.getMethod(methodName); 
				m.invoke(this.webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	/*================ lifecycle methods =======================*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage201223);
		// The navigation mode is looked up only while it still holds the -1 marker, so a value
		// assigned earlier is kept.
		if (this.navigationMode == -1) {
			this.navigationMode = ActionBarHelper.getNavigationMode(this);
		}
		final ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			ActionBarHelper.setupActionBar(supportActionBar, false, Custompage201223.galleryHelper.lookup(this, "gallery"));
			ActionBarHelper.applyNavigationMode(supportActionBar, this.navigationMode);
		}
		
		// onResume and onPause rely on this call, since CookieSyncManager.getInstance requires
		// createInstance first.
		CookieSyncManager.createInstance(this);
		this.webView = (WebView) findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new ChromeClient201223(this));
		if (this.geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}
		this.webView.setWebViewClient(new WebClient201223(this));
		
		//settings
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		this.webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);	
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		//enable zooming
		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		//more settings
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

		this.webView.setDownloadListener(new DownloadListener201223(this));

		//load requested page or restore state
		String arg_page = "";
		final Intent intent = getIntent();
		if (intent != null) {
			//look up for arguments
			arg_page = intent.getStringExtra("com.mivorio.dev331365.app404061.NAVIGATION_PAGE");
		}			
		if (arg_page != null && !arg_page.equals("")) {
			webView.loadUrl("file:///android_asset/" + "Custompage201223" + arg_page);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			this.webView.loadUrl(getString(R.string.Custompage201223_webview_content));
		}

		LifecycleHelper.setupLayout(this, (LinearLayout) this.findViewById(R.id.contentLayout), LayoutMode.NONE);
		
		AnalyticsTracker.track(this);
	}

	final protected void showProgress() {
		if (this.refreshItem != null) {
			this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	@SuppressWarnings("unused")
	final protected void hideProgress() {
		if (this.refreshItem != null) {
			this.refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		// Both menu resources fill one Menu before refresh is looked up. A missing item yields
		// null, which showProgress handles.
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.showProgressOnCreate)
			showProgress();
		return super.onCreateOptionsMenu(menu);

	}
	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// WebView history is walked back first. The superclass handles back only once there is no
		// earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = true;
		// Refresh returns true after reloading. Anything else goes to ActionBarHelper, and then to
		// the superclass only when the helper declines.
		switch (item.getItemId()) {
		case R.id.refresh: {
			if (this.webView != null) {
				this.webView.reload();
			}
			break;
		}
		default:
			result = ActionBarHelper.handleOptionsItem(this, item);
			if (result == false) {
				result = super.onOptionsItemSelected(item);
			}
		}
		return result;
	}
	@Override
	protected void onPause() {
		// LifecycleHelper runs before super.onPause, and the WebView and cookie steps run after
		// it. onResume reverses this order.
		LifecycleHelper.beforePause();
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This bundle is the one onCreate restores from when launched without a page extra.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		//adjust action bar
		ActionBarHelper.applyNavigationMode(getSupportActionBar(), this.navigationMode);
	}
	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop();
	}
}
