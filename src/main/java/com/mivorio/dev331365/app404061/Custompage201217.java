/*
 * Shows one web page in a WebView, with the action bar, options menu and lifecycle hooks passed to
 * shared helper classes. onCreate sets up the action bar and the WebView, then picks what to load:
 * an asset page named by the intent extra, else the state saved by onSaveInstanceState, else the
 * URL from a string resource. The Back key walks the WebView history before the activity handles
 * it. onPause and onResume pause and resume both the WebView and the cookie sync that onCreate
 * creates. The refresh menu item reloads the page, and its cached MenuItem lets a progress spinner
 * take its place.
 */
package com.mivorio.dev331365.app404061;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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

public class Custompage201217 extends SherlockActivity {

    /**
     * -1 means the mode is not yet known; onCreate fills it in from ActionBarHelper and onStart
     * reapplies it on every start.
     */
    int navigationMode = -1;
    /**
     * Static, so one instance is shared by every Custompage201217 activity.
     */
    private static GalleryHelper galleryHelper = new GalleryHelper();
    // UI references.
    WebView webView;
    private int pendingMode = -1;
    boolean extraFlag = false;
    boolean refreshing = false;
    boolean geolocationEnabled = false;

    /**
     * Drives four WebView settings together in onCreate: zoom controls, zoom support, overview
     * mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    /**
     * Finds a public no-argument WebView method by name and calls it through reflection, so this
     * works on platform levels where the method does not exist. A missing method or a failed call
     * is ignored, and nothing happens before onCreate sets webView.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Stays null until onCreateOptionsMenu runs, so the progress methods do nothing before the
     * menu exists.
     */
    private MenuItem refreshItem;

    protected final void showRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }



    @Override
    public void onBackPressed() {
        // The helper is told first, because super.onBackPressed may finish the activity.
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }
    
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage201217);

        
        if (navigationMode == -1)
        	navigationMode = ActionBarHelper.getNavigationMode(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
        	ActionBarHelper.setupActionBar(actionBar, false, galleryHelper.lookup(this, "gallery"));

        	ActionBarHelper.applyNavigationMode(actionBar, navigationMode);
        }
        
        
        // Must run before the CookieSyncManager.getInstance calls in onPause and onResume, which
        // fail if no instance was created.
        CookieSyncManager.createInstance(this);
         
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage201217ChromeClient(this));
        // The flag starts false, so geolocation stays off unless it is set before this point.
        if(geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Custompage201217WebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
         // ECLAIR_MR1 is API level 7, so plugins are switched on from API level 8 upward.
         if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new Custompage201217DownloadListener(this));

        String navigationPage = "";

        Intent i = getIntent();
        if (i!=null) {
        	navigationPage = i.getStringExtra("com.mivorio.dev331365.app404061.NAVIGATION_PAGE");
        }
        
        if (navigationPage != null && !navigationPage.equals("")) {
	        // Load navigation-specific HTML page
	        webView.loadUrl("file:///android_asset/Custompage201217" + navigationPage);
	    } else {
	        if (savedInstanceState != null) {
	            // Restore the state of the WebView
	            webView.restoreState(savedInstanceState);
	        } else {
	            // First start with no extra and no saved state.
	            webView.loadUrl(this.getString(R.string.Custompage201217_webview_content));
	        }
        }
        
        LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);

        AnalyticsTracker.track(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case 0:
            // Dialog id 0 is built by DialogFactory; every other id falls back to the platform
            // default.
            dialog = DialogFactory.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu argMenu) {
		MenuInflater inflater = getSupportMenuInflater();
		
		// Both menu resources are inflated into the same menu, the WebView items first.
		inflater.inflate(R.menu.webview_options_menu, argMenu);
		inflater.inflate(R.menu.default_options_menu, argMenu);

		refreshItem = argMenu.findItem(R.id.refresh);
		// If a refresh was already running before the menu was built, the spinner shows at once.
		if (refreshing) 
			showRefreshProgress();
		
		
		return super.onCreateOptionsMenu(argMenu);
	}

    @Override
    protected void onDestroy() {
        LifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue;
        // While the WebView has history, Back steps back one page and consumes the key, so the
        // activity stays open; otherwise the default handling runs.
        if ( (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            retValue = true;
        }
        else retValue = super.onKeyDown(keyCode, event);
        return retValue;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case R.id.refresh :
            if (webView != null) {
            	webView.reload();
            }
            break;
        default :
        	// Other items go to ActionBarHelper first and then to the superclass; false is
        	// returned only when neither handles the item.
        	if (ActionBarHelper.handleOptionsItem(this, item)) {
        		// We handled it
        		break;
        	} else if (!super.onOptionsItemSelected(item)) {
                result = false;
        	}
        }
        return result;
    }

    @Override
    protected void onPause() {
        // The helper calls run before super.onPause; after it, the WebView is paused and cookie
        // syncing stops.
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
        // Resume reverses the pause order: super first, then the WebView, cookie sync and finally
        // the helper.
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }

    /**
     * The superclass state and the WebView state are both written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This bundle is what onCreate passes to restoreState when the activity starts again
        // without a navigation page extra.
        super.onSaveInstanceState(outState);
        // Saves the state of the WebView
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        LifecycleHelper.onStart(this);
        
        // Runs on every start, including a return from the background, so the mode set in onCreate
        // is put back on the action bar.
        ActionBarHelper.applyNavigationMode(getSupportActionBar(), navigationMode);
    }

    @Override
    protected void onStop() {
        super.onStop();

        LifecycleHelper.onStop();
    }

}
