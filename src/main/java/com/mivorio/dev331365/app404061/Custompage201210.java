/*
 * Displays one WebView page in an ActionBarSherlock activity. onCreate sets up the WebView and
 * loads an asset path built from the NAVIGATION_PAGE intent extra, or else restores the WebView
 * state from the bundle, or else loads a URL taken from a string resource. Each lifecycle callback
 * forwards to LifecycleHelper and pauses or resumes the WebView and CookieSyncManager with the
 * activity; onSaveInstanceState stores the state that onCreate can restore later. The refresh item
 * found while building the menu drives the spinner, and the back key moves back through WebView
 * history when it can.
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

public class Custompage201210 extends SherlockActivity  {
	
	/**
	 * A single static instance serves every instance of this activity; onCreate uses it to look up
	 * "gallery" for the action bar.
	 */
	private static GalleryHelper galleryHelper = new GalleryHelper();
	/**
	 * Remains null until the options menu is built, which makes the progress methods do nothing
	 * earlier.
	 */
	private MenuItem refreshItem;
	WebView webView;
	/**
	 * -1 signals "not read yet"; onCreate reads the mode and onStart applies it again.
	 */
	int actionBarMode = -1;
	private int savedActionBarMode = -1;
	
	boolean cacheEnabled = false;
	
	private boolean zoomEnabled = true;

	boolean showProgressInitially = false;
	
	/**
	 * False, so geolocation is never enabled in onCreate.
	 */
	boolean geolocationEnabled = false;
	
	/**
	 * Tries to invoke a WebView method by name.
	 * 
	 * @param name Method to invoke
	 */
	private void callWebViewMethod(String name)
	{
		if(webView != null)
		{
		    try
		    {
		        // Looks up a public method with no parameters; lookup, access and invocation
		        // failures are all swallowed silently.
		        Method method = WebView.class.getMethod(name);
		        method.invoke(webView);
		    }
		    catch(NoSuchMethodException e)
		    {}
		    catch(IllegalAccessException e)
		    {}
		    catch(InvocationTargetException e)
		    {}
		}
	}
	
    /**
     * Called by a consumer to start the refresh progress indication in the Action Bar.
     */
    protected final void showRefreshProgress() 
    {
	    if (refreshItem != null) {
	        // The item shows the progress layout until hideRefreshProgress sets the action view
	        // back to null.
	        refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	    }    
	}
    
    /**
     * Called by a consumer to remove the refresh progress indication in the Action Bar.
     */
	protected final void hideRefreshProgress() 
	{
	    if (refreshItem != null) {
	        refreshItem.setActionView(null);
	    }
	}
	
	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
	    super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage201210);
		
	    // Obtain the ActionBar mode.
	    if (actionBarMode == -1) actionBarMode = ActionBarHelper.getNavigationMode(this);
		
		// Initialize 
		ActionBar bar = getSupportActionBar();
		// Skipped when there is no action bar; actionBarMode still holds the value read above.
		if (bar != null) {
		    ActionBarHelper.setupActionBar(bar, false, galleryHelper.lookup(this, "gallery"));
		    ActionBarHelper.applyNavigationMode(bar, actionBarMode);
		}
			
		// Avoid crash: java.lang.IllegalArgumentException: You have to call CookieSyncManager.createInstance() first 
		CookieSyncManager.createInstance(this);

		// Needs setContentView to have run and R.id.webView1 to be in the layout, or the following
		// call throws.
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient201210(this));
		
		if (geolocationEnabled) 
		    webView.getSettings().setGeolocationEnabled(true);
		
		webView.setWebViewClient(new ViewClient201210(this));
		
		webView.getSettings().setJavaScriptEnabled(true); // Add this to allow certain elements to run on the page:
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		// Here, access to local storage with HTML5 and JS
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		
		// Increase support to HTML5 Web Content, such as JS, DOM, or CSS, with a PluginState
		webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API level 7, so the plugin state is set only on API 8 and above.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)   
			   webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Zoom support
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		
		// zoomEnabled is true here, so zoom, overview mode and wide viewport are all on; false
		// would turn all three off.
		if (!zoomEnabled) {
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setLoadWithOverviewMode(false);
			webView.getSettings().setUseWideViewPort(false);
		} 
		if (zoomEnabled) 
		{
		   webView.getSettings().setSupportZoom(true); 
		   webView.getSettings().setLoadWithOverviewMode(true);
		   webView.getSettings().setUseWideViewPort(true);
		} 
		
	    // Enable file download (from URL link)
		webView.setDownloadListener(new DownloadListener201210(this));

		// Check for external intents, and load URL
		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			// Without the extra this returns null, which the check below handles along with "".
			url = intent.getStringExtra("com.mivorio.dev331365.app404061.NAVIGATION_PAGE");
		}
		if (url != null && !url.equals("")) {
		   webView.loadUrl("file:///android_asset/Custompage201210" + url);
		} else if (savedInstanceState != null){
		    // Saved history is used only when no page was requested; an extra still in the intent
		    // reloads that asset.
		    webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage201210_webview_content));
		}
		
		// contentLayout must be a LinearLayout, or the cast throws.
		LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);

		AnalyticsTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result;
		switch (id) {
		case 0:
			result = DialogFactory.createDialog(this);
			break;
		default:
			result = super.onCreateDialog(id);
		}
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater mi = getSupportMenuInflater();
	    
	    mi.inflate(R.menu.webview_options_menu, menu);
	    mi.inflate(R.menu.default_options_menu, menu);
	    // Looks in both inflated menus; a missing refresh item leaves refreshItem null.
	    refreshItem = menu.findItem(R.id.refresh);
	    if (showProgressInitially) showRefreshProgress();
	 
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
	    super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result;
		
		// Navigate back within the WebView history when possible.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
		        // Returning true keeps the activity open while history remains; otherwise the
		        // default handling runs.
		        webView.goBack();
		        result = true;
	    } else {
	        result = super.onKeyDown(keyCode, event);
	    }
	    
	    return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Assumed handled; false only if ActionBarHelper and the superclass both decline.
		boolean result = true;
		
	    switch (item.getItemId()) {
	    case R.id.refresh:
	    	// Call webview reload when clicked
	        if (webView != null) {
	        	webView.reload();
	        }
	        break;
	    default:
	        if (!ActionBarHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item)) {
	            result = false;
	        }
	    }
	    return result;
	}
	
	@Override
	protected void onPause() {
		LifecycleHelper.beforePause();
	    LifecycleHelper.onPause(this);
	    super.onPause();
	    callWebViewMethod("onPause");
	    // getInstance relies on createInstance having been called in onCreate, which always
	    // precedes onPause.
	    CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	    //restore the paused WebView
        callWebViewMethod("onResume");  
	    CookieSyncManager.getInstance().startSync();
	    LifecycleHelper.onResume(this);
	}

    @Override
    protected void onSaveInstanceState(Bundle outState){
	    // The WebView writes its history into outState, which a later onCreate may restore.
	    super.onSaveInstanceState(outState);
	    // Save the state of the WebView
	    webView.saveState(outState);
    }
    
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// Applied on every start, not only when the activity is first created.
		ActionBarHelper.applyNavigationMode(getSupportActionBar(), actionBarMode);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop();
	}
	
}
