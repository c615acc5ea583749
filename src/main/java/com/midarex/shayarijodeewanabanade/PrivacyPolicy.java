/*
 * Shows the privacy policy page from AppConfig.privacyLink in a full-screen WebView under a custom
 * toolbar title. onCreate binds views through ButterKnife, which fills progressWeb, and only then
 * creates ProgressWebViewClient. That client's constructor shows the bar, and onPageFinished hides
 * it again. Going back also notifies the application through onAdClosed(1).
 */
package com.midarex.shayarijodeewanabanade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.midarex.shayarijodeewanabanade.util.AppConfig;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PrivacyPolicy extends AppCompatActivity {
    SBApp app;
    ProgressBar progressWeb;

    WebView webView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the application is notified once the activity has started
        // finishing.
        app.onAdClosed(1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);
        // Must run before ProgressWebViewClient is built below, since its constructor calls
        // progressWeb.setVisibility and progressWeb is null until bound.
        ButterKnife.bind(this);
        app = (SBApp) getApplication();


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView toolbar_title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(mToolbar);

        toolbar_title.setText("Privacy Policy");

        // Hides the action bar's own title so only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.setWebViewClient(new ProgressWebViewClient());
        // Passing true also drops disk cache files, so the page is fetched fresh each time this
        // screen opens.
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        this.webView.loadUrl(AppConfig.privacyLink);

    }


    public class ProgressWebViewClient extends WebViewClient {
        public ProgressWebViewClient() {
            progressWeb.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL itself keeps every clicked link inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressWeb.setVisibility(View.GONE);
        }
    }
}
