/*
 * Shows one WebView screen inside an ActionBarSherlock activity. It loads one of three things: a
 * page under the Custompage201213 asset folder named by an intent extra, the saved WebView
 * history, or a default URL from string resources. onCreate sets up the action bar, the WebView's
 * clients and settings, and then picks the page. The lifecycle callbacks forward to
 * LifecycleHelper and keep the WebView and the CookieSyncManager singleton paused or running with
 * the activity. The refresh item captured in onCreateOptionsMenu is where showProgress and
 * hideProgress swap in a spinner, so those two do nothing until the menu exists.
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

public class Custompage201213 extends SherlockActivity
{
	/**
	 * Static, so every instance of this activity shares one GalleryHelper; it only looks up the
	 * "gallery" value handed to the action bar setup.
	 */
	private static GalleryHelper helper = new GalleryHelper();
    WebView webView;
	/**
	 * -1 is the not-yet-chosen sentinel: onCreate fills it from ActionBarHelper, and onStart
	 * applies it again on each start.
	 */
	int navigationMode = -1;
    private int spareMode = -1;
    boolean unusedFlag = false;
	private MenuItem refreshItem;
	boolean showProgressOnCreate = false;
    boolean geolocationEnabled = false;
    /**
     * One switch for four WebView settings in onCreate: built-in zoom controls, zoom support,
     * overview mode and wide viewport.
     */
    private boolean zoomEnabled = true;

   /**
    * Looks up a public no-argument WebView method by name and invokes it reflectively, so this
    * works even on platforms whose WebView lacks the method. NoSuchMethod, access and invocation
    * failures are all swallowed, leaving the call a no-op. It is also a no-op while webView is
    * still null.
    */
   private void invokeWebViewMethod(String name)
    {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

	/**
     * Show the indeterminate progress
     */
    protected final void showProgress()
    {
        // refreshItem exists only after onCreateOptionsMenu, so earlier calls are ignored instead
        // of throwing.
        if (refreshItem != null)
        {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Hide the indeterminate progress
     */
    protected final void hideProgress()
    {
        if (refreshItem != null)
        {
            // A null action view restores the ordinary refresh item.
            refreshItem.setActionView(null);
        }
    }
	
	@Override
	public void onBackPressed()
	{
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage201213);
		
		// The lookup happens only for the -1 sentinel, so an already chosen mode is left alone.
		if (navigationMode == -1)
		{
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setupActionBar(actionBar, false, helper.lookup(this, "gallery"));
			ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
		}

		// Creates the singleton that onPause and onResume later fetch with getInstance(), which
		// fails if this never ran.
		CookieSyncManager.createInstance(this);

		// Initialize webview, client and settings
		webView = (WebView)this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new Page201213ChromeClient(this));
		// Geolocation is enabled only when geolocationEnabled is already true at this point.
		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Page201213WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Builds "/data/data/p/databases/" for package name p, including the trailing slash.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// SDK_INT above ECLAIR_MR1 (API 7) means API 8 or later gets plugins switched on.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Page201213DownloadListener(this));

		// If extra is set to some page load it, otherwise restore the saved state or load the default content.
		String gotoUrl = "";
		Intent i = getIntent();
		if (i != null)
		{
			// Missing extras come back as null, which the following check handles the same as "".
			gotoUrl = i.getStringExtra("com.mivorio.dev331365.app404061.NAVIGATION_PAGE");
		}
		if ((gotoUrl != null) && (!gotoUrl.equals("")))
		{
			gotoUrl = "file:///android_asset/Custompage201213" + gotoUrl;
			webView.loadUrl(gotoUrl);
		}
		else
		{
			// The extra takes priority over saved state, so recreating the activity with the same
			// intent reloads that page rather than restoring history.
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Custompage201213_webview_content));
		}	
		
		LifecycleHelper.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
    
    	AnalyticsTracker.track(this);

	}
	
	@Override
    protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		// DialogFactory supplies dialog id 0; every other id is delegated to the default Activity
		// handling.
		switch (id)
		{
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	/** WebView specific Options menu when menu button pressed */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		// Inflate default options menu defined in default_options_menu.xml resource file
		inflater.inflate(R.menu.default_options_menu, menu);

		// Stored for showProgress and hideProgress; it stays null if neither inflated menu
		// contains R.id.refresh.
		refreshItem = menu.findItem(R.id.refresh);

		// Shows the spinner right away when progress was requested before the menu was built.
		if (showProgressOnCreate)
		{
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
	protected void onDestroy()
    {	
    	LifecycleHelper.onDestroy(this);
        super.onDestroy();
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retVal = true;
		// The back key first walks back through WebView history and counts as handled; only with
		// no history does default Activity handling take it.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}

	/** WebView specific Options menu when menu button pressed */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retval = true;
		
		switch (item.getItemId())
		{
			// Reloads the page; the item counts as handled even if webView is null.
			case R.id.refresh:
				if (webView != null)
				{
					webView.reload();
				}
				break;
			default:
				// Any other item goes to ActionBarHelper first, and falls back to the default
				// handler when ActionBarHelper returns false.
				retval = ActionBarHelper.handleOptionsItem(this, item);
				if (!retval)
				{
					retval = super.onOptionsItemSelected(item);
				}
				break;
		}
		return retval;
	}	

    @Override
    protected void onPause()
    {
    	// LifecycleHelper is notified before super.onPause, and the WebView and cookie sync pause
    	// afterwards.
    	LifecycleHelper.beforePause();
    	LifecycleHelper.onPause(this);
    	super.onPause();
        // Using reflection keeps this from failing where WebView.onPause does not exist.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }
	
    @Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

    @Override
    protected void onResume()
    {
        // The reverse of onPause: super first, then the WebView and cookie sync, and
        // LifecycleHelper last.
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
    	LifecycleHelper.onResume(this);
    }	

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		// onCreate hands this bundle to restoreState only when no navigation-page extra is set.
		super.onSaveInstanceState(savedInstanceState);
		// The WebView's state is written to the bundle too.
		webView.saveState(savedInstanceState);
	}
	    
    @Override
	protected void onStart()
    {    	
    	super.onStart();
    	LifecycleHelper.onStart(this);
    	// Applied again on each start with the mode chosen in onCreate.
    	ActionBarHelper.applyNavigationMode(getSupportActionBar(), navigationMode);
    }
    
    @Override
	protected void onStop()
    {    	
    	super.onStop();
    	LifecycleHelper.onStop();
    }
    }
