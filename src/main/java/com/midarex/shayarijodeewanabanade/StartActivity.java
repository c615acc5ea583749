/*
 * Serves as the start screen: an image that shrinks while pressed and opens HomeActivity on
 * release, plus share, more-apps and privacy buttons whose clicks ButterKnife routes to onClick. A
 * Rebound spring maps its value to the image scale; pressing sets its target to 1 and releasing
 * sets it to 0. Every launch path except sharing stores the new intent in nextIntent, starts it,
 * then calls app.showAdIfReady. onCreate also builds a NativeAdLoader for the native ad container.
 */
package com.midarex.shayarijodeewanabanade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.midarex.shayarijodeewanabanade.adlib.NativeAdLoader;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StartActivity extends AppCompatActivity {
    SBApp app;
    Intent nextIntent;
    String shareText;
    private NativeAdLayout adContainer;
    SpringSystem springSystem = SpringSystem.create();
    ImageView imgStart;
    /**
     * Field initializers run in textual order, so springSystem must stay declared above this line
     * or createSpring would be called on null.
     */
    Spring spring = this.springSystem.createSpring();


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgShare:
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    // The text is rebuilt from scratch on each share tap, so repeated taps do not
                    // accumulate it.
                    this.shareText = "\nLet me recommend you this application\n\n";
                    this.shareText += "https://play.google.com/store/apps/details?id=com.example.app\n\n";
                    shareIntent.putExtra("android.intent.extra.TEXT", this.shareText);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                    return;
                } catch (Exception e) {
                    return;
                }
            case R.id.imgMore:
                intent = new Intent(this, MoreAppsActivity.class);
                break;
            case R.id.imgPrivacy:
                intent = new Intent(this, PrivacyPolicy.class);
                break;
            default:
                // Other ids open nothing and skip the ad call.
                return;
        }
        this.nextIntent = intent;
        startActivity(this.nextIntent);
        // Runs only after the next activity has been started.
        this.app.showAdIfReady();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ad_activity_third);
        // Assigns imgStart through StartActivity_ViewBinding; the touch listener set below would
        // fail if it were still null.
        ButterKnife.bind(this);


        this.spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                // Value 0 gives scale 1.0 and value 1 gives 1.0 - 0.5 = 0.5, so a press animates
                // the image down to half size and a release brings it back.
                float rotationFactor = 1.0f - (mappedValue * 0.5f);
                StartActivity.this.imgStart.setScaleX(rotationFactor);
                StartActivity.this.imgStart.setScaleY(rotationFactor);
            }
        });


        // facebook ad
        this.app = (SBApp) getApplication();
        adContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        // The loader is not kept in a field; only its constructor runs here, with this activity
        // and the ad container.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(StartActivity.this, adContainer);

        this.imgStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Shrink the button.
                    case MotionEvent.ACTION_DOWN:
                        StartActivity.this.spring.setEndValue(1.0d);
                        break;
                    // Both restore the size; only a completed tap opens HomeActivity.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        StartActivity.this.spring.setEndValue(0.0d);
                        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) break;
                        StartActivity.this.nextIntent = new Intent(StartActivity.this, HomeActivity.class);
                        StartActivity.this.startActivity(StartActivity.this.nextIntent);
                        StartActivity.this.app.showAdIfReady();
                        break;
                }
                // Consuming every event, including ACTION_DOWN, is what lets this listener receive
                // the later ACTION_UP or ACTION_CANCEL.
                return true;
            }
        });


    }
}
