/*
 * Shows the home menu: three images open the favourites, category and language screens, and a
 * fourth opens the store page of the package named in AppConfig.homeAdPackageName, which
 * FirstStartActivity.applyAppFlags fills from the server flags. onCreate also hands the native ad
 * container to a NativeAdLoader. Clicks arrive through HomeActivity_ViewBinding, which sends every
 * image to onClick.
 */
package com.midarex.shayarijodeewanabanade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.midarex.shayarijodeewanabanade.adlib.NativeAdLoader;
import com.midarex.shayarijodeewanabanade.util.AppConfig;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeActivity extends AppCompatActivity {

    private static final String TAG = HomeActivity.class.getSimpleName();
    Intent nextIntent;
    SBApp app;

    private com.facebook.ads.NativeAdLayout adContainer;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Leaves normally through super, then reports code 1 to app.onAdClosed, as the other screens
     * do.
     */
    public void onBackPressed() {
        super.onBackPressed();
        app.onAdClosed(1);
    }

    /**
     * Dispatches on view id. The store image returns from every branch, so only the three
     * navigation cases reach the shared startActivity and showAdIfReady calls below.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgAd:
                String packageName = AppConfig.homeAdPackageName;
                if (packageName != null) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // With no app to handle the store link, the user gets a toast instead of a
                        // crash.
                        Toast.makeText(this, "Please Install Google Play Store!", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                } else {
                    Log.e(TAG, "onClick: Null Packagename");
                    return;
                }
            case R.id.imgFavouriteShayari:
                nextIntent = new Intent(this, FavouriteStatus.class);
                break;
            case R.id.imgShayariCategory:
                nextIntent = new Intent(this, AllCategories.class);
                break;
            case R.id.imgShayariLanguages:
                nextIntent = new Intent(this, StatusMainActivity.class);
                break;
            default:
                return;
        }
        // The next screen is started before app.showAdIfReady is called.
        startActivity(nextIntent);
        app.showAdIfReady();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        this.app = (SBApp)getApplication();
        this.adContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        // Only the constructor is called; no reference to the loader is kept.
        new NativeAdLoader(this, adContainer);

    }
}
