/*
 * Shows a full-screen WebView page listing apps, themed light or dark from intent extras, and lets
 * the page's script ask which listed packages are installed and open an app's page.
 * parseIntentArgs reads the extras and turns url and defaultUrl into addresses with query
 * parameters. initViews reads themeBlack, title and url, so it depends on parsing having run
 * first. The activity registers itself as a JavaScript bridge, so checkAppExist and itemClick run
 * when the page calls them, and checkAppExist answers by calling setAppExist in the page. Page
 * errors switch to defaultUrl, and the activity lays out edge to edge, padding the root view by
 * the system bar insets.
 */
package dev.in.moreapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.media.AppInstallHelper;
import base.BaseActivity;

import java.lang.ref.WeakReference;

import np.NPFog;

public class GalleryMoreAppsActivity extends BaseActivity
    implements android.view.View.OnClickListener {

  public static final int DEFAULT_STATE = 0;
  public static final int UNSET = 0;
  public static final int flags = 0;

  public LinearLayout contentLayout;
  public ProgressBar progressBar;
  public TextView titleView;
  public LinearLayout toolbarLayout;
  public ImageView backButton;
  public WebView webView;
  public String language = "en";
  public boolean themeBlack = false;
  public String title = "";
  /**
   * Page address; parseIntentArgs rewrites it with query parameters, and initViews loads the
   * result.
   */
  public String url = "";
  /**
   * Fallback page loaded by PageEventClient when a load fails; an intent replaces this asset
   * address.
   */
  public String defaultUrl = "file:////android_asset/index.html";
  public String packageList = "";
  /**
   * Passed unchanged, together with promoSource, to AppInstallHelper.openAppPage when the page
   * reports a click.
   */
  public int isToWhere = 1;
  public String promoSource = "moreApp";
  public String specialCountry = "false";

  @Override
  public final void initViews() {

    contentLayout = (LinearLayout) findViewById(NPFog.d(2124665561));
    // The content layout's parent takes the theme background here and the system bar padding at
    // the end of this method.
    ViewGroup rootView = (ViewGroup) contentLayout.getParent();

    progressBar = (ProgressBar) findViewById(NPFog.d(2124666914));
    titleView = (TextView) findViewById(NPFog.d(2124668475));
    toolbarLayout = (LinearLayout) findViewById(NPFog.d(2124668474));

    backButton = (ImageView) findViewById(NPFog.d(2124668473));
    backButton.setOnClickListener(this);

    // The dark theme uses as_str for every background and as_n for the back icon; the light theme
    // uses btn_text_alpha and as_o.
    if (themeBlack) {
      titleView.setTextColor(getResources().getColor(NPFog.d(2125453638)));
      toolbarLayout.setBackgroundColor(getResources().getColor(R.color.as_str));
      contentLayout.setBackgroundColor(getResources().getColor(R.color.as_str));
      backButton.setImageResource(R.drawable.as_n);
      rootView.setBackgroundColor(getResources().getColor(R.color.as_str));
    } else {
      titleView.setTextColor(getResources().getColor(NPFog.d(2125453646)));
      toolbarLayout.setBackgroundColor(getResources().getColor(R.color.btn_text_alpha));
      contentLayout.setBackgroundColor(getResources().getColor(R.color.btn_text_alpha));
      backButton.setImageResource(R.drawable.as_o);
      rootView.setBackgroundColor(getResources().getColor(R.color.btn_text_alpha));
    }

    // An empty title leaves the text for ChromeEventClient to fill from the page's own title.
    if (!TextUtils.isEmpty(title)) titleView.setText(title);

    WeakReference<Context> reference = new WeakReference<Context>(this);

    // get() cannot be null here because this activity is still strongly reachable, so the WebView
    // is built on the activity context.
    webView = new WebView(reference.get());
    webView.setVerticalScrollBarEnabled(false);
    // -1 is MATCH_PARENT for both width and height, so the WebView fills contentLayout.
    webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    if (themeBlack) {
      webView.setBackgroundColor(getResources().getColor(R.color.as_str));
    } else {
      webView.setBackgroundColor(getResources().getColor(R.color.btn_text_alpha));
    }
    contentLayout.addView(webView);
    WebSettings setting = webView.getSettings();
    setting.setJavaScriptEnabled(true);
    // The page reaches this activity under the name ZjMoreAppItemClick; only methods marked
    // @JavascriptInterface, here checkAppExist and itemClick, are callable from script.
    webView.addJavascriptInterface(this, "ZjMoreAppItemClick");

    // A failure while setting render priority is logged and ignored so view setup continues.
    try {
      setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
    } catch (Exception e) {
      e.printStackTrace();
    }

    setting.setUseWideViewPort(true);
    setting.setLoadWithOverviewMode(true);
    // The page client drives the progress bar, link taps and the error fallback; the chrome client
    // handles progress and the title.
    webView.setWebViewClient(new PageEventClient());
    webView.setWebChromeClient(new ChromeEventClient());
    webView.loadUrl(url);

    // Pad the root view by the system bar insets
    ViewCompat.setOnApplyWindowInsetsListener(
        rootView,
        (v, insets) -> {
          Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
          v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
          // Returning the insets unconsumed lets child views still receive them.
          return insets;
        });
  }

  @Override
  public final boolean isThemeBlack() {
    return themeBlack;
  }

  @Override
  public final void parseIntentArgs() {
    Intent intent = getIntent();
    if (intent != null) {
      language = intent.getStringExtra("more_app_language");
      themeBlack = intent.getBooleanExtra("more_app_module", false);
      title = intent.getStringExtra("more_app_title");
      url = intent.getStringExtra("more_app_url");
      packageList = intent.getStringExtra("more_app_package_list");
      isToWhere = intent.getIntExtra("more_app_isto_where", 1);
      defaultUrl = intent.getStringExtra("more_app_default_url");
      promoSource = intent.getStringExtra("more_app_promo_source");
      specialCountry = intent.getStringExtra("more_app_is_special_country");
    }

    // Example: url page.html, themeBlack true, language en, packageList a,b and specialCountry
    // false give page.html?theme=black&lang=en&setpkg=a,b&isSpecialCountry=false; with a light
    // theme the query starts ?&lang=en.
    StringBuffer stringBuffer = new StringBuffer(url);
    stringBuffer.append("?");
    if (themeBlack) {
      stringBuffer.append("theme=black");
    }
    stringBuffer.append("&");
    stringBuffer.append("lang=" + language);
    if (!TextUtils.isEmpty(packageList)) {
      stringBuffer.append("&");
      stringBuffer.append("setpkg=" + packageList);
    }
    stringBuffer.append("&");
    stringBuffer.append("isSpecialCountry=" + specialCountry);

    url = stringBuffer.toString();

    // The fallback address gets the same theme, language and package parameters but no
    // isSpecialCountry.
    StringBuffer defaultbuffer = new StringBuffer(defaultUrl);
    defaultbuffer.append("?");
    if (themeBlack) {
      defaultbuffer.append("theme=black");
    }
    defaultbuffer.append("&");
    defaultbuffer.append("lang=" + language);
    if (!TextUtils.isEmpty(packageList)) {
      defaultbuffer.append("&");
      defaultbuffer.append("setpkg=" + packageList);
    }

    defaultUrl = defaultbuffer.toString();
  }

  @JavascriptInterface
  public void checkAppExist(String packages) {
    if (webView != null && !TextUtils.isEmpty(packages)) {
      StringBuilder sb = new StringBuilder();
      String[] packageArray = packages.split(",");
      for (int i = 0; i < packageArray.length; i++) {
        if (AppInstallHelper.isInstalled(this, packageArray[i])) {
          sb.append(packageArray[i]);
          sb.append(",");
        }
      }
      // Drops the trailing comma added after the last installed package.
      if (sb.length() > 0) {
        sb.deleteCharAt(sb.length() - 1);
      }
      final String existing = sb.toString();
      // Bridge calls arrive off the main thread, and WebView methods must run on the UI thread, so
      // the reply is posted there.
      runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              // Checked again because onDestroy may have cleared webView before the posted task
              // runs.
              if (webView != null) {
                webView.loadUrl("javascript:setAppExist('" + existing + "')");
              }
            }
          });
    }
  }

  @JavascriptInterface
  public void itemClick(String packageName) {
    AppInstallHelper.openAppPage(
        GalleryMoreAppsActivity.this, packageName, isToWhere, promoSource);
  }

  @Override
  public void onClick(View view) {
    // Only a view whose id equals this constant closes the screen.
    if (view.getId() == 2131363365) {
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Edge-to-edge is enabled before super.onCreate runs; the insets listener set in initViews
    // pads the root view so content stays clear of the system bars.
    EdgeToEdge.enable(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The WebView is detached from its parent before destroy, and the field is nulled so the
    // bridge methods' null checks skip any later reply.
    if (webView != null) {
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.setTag(null);
      webView.destroy();
      webView = null;
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    // pauseTimers is process-wide, so timers of every WebView stop until onResume calls
    // resumeTimers.
    webView.onPause();
    webView.pauseTimers();
  }

  @Override
  public final void onResume() {
    super.onResume();
    webView.onResume();
    webView.resumeTimers();
  }

  public final class PageEventClient extends WebViewClient {

    @Override
    public final void onLoadResource(WebView view, String url) {}

    @Override
    public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // 8 is View.GONE, so the spinner hides once a page finishes.
      progressBar.setVisibility(8);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // 0 is View.VISIBLE, so the spinner shows again for each new page load, including the
      // fallback.
      progressBar.setVisibility(0);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true means the WebView does not follow links the page navigates to, so it stays
      // on the loaded page.
      return true;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      try {
        // On a load error, defaultUrl with its query parameters replaces the failing page.
        view.loadUrl(defaultUrl);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public final class ChromeEventClient extends WebChromeClient {

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
      // Full progress also hides the spinner, alongside onPageFinished.
      if (newProgress == 100) {
        progressBar.setVisibility(8);
      }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
      // The page title is used only when no title came from the intent and the page title is not
      // empty.
      if (TextUtils.isEmpty(GalleryMoreAppsActivity.this.title) && !TextUtils.isEmpty(title)) {
        titleView.setText(title);
      }
    }
  }
}
