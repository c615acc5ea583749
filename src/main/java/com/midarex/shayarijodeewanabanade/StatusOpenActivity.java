/*
 * Lists the statuses of one category in a full-screen list with native ads mixed in, and shares a
 * chosen status as plain text. onCreate sets up the window, binds the views, sets the toolbar
 * title from the "title" extra and then calls loadStatuses. loadStatuses reads the rows for the
 * "category" extra and wraps a StatusAdapter in a NativeAdAdapter. The item adapter gets this
 * activity as its StatusActionListener, so the list calls back into shareStatus and showSnackbar.
 * Leaving with the back key also tells the application object through onAdClosed.
 */
package com.midarex.shayarijodeewanabanade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.shayarijodeewanabanade.util.AppConfig;
import com.midarex.shayarijodeewanabanade.util.SBApp;
import com.midarex.shayarijodeewanabanade.util.ShayariDbHelper;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.NativeAdAdapter;
import unnamed.ShayariItem;
import unnamed.StatusActionListener;
import unnamed.StatusAdapter;

public class StatusOpenActivity extends AppCompatActivity implements StatusActionListener {
    /**
     * Filled by the generated StatusOpenActivity_ViewBinding through ButterKnife.bind, as is
     * mainFrm; both stay null until onCreate binds them.
     */
    ProgressBar progress;
    RelativeLayout mainFrm;
    ArrayList<ShayariItem> statuses;
    RecyclerView recyclerView;
    ShayariDbHelper dataHelper;
    StatusAdapter adapter;
    SBApp app;

    @Override
    public void shareStatus(int type, ShayariItem shayariItem) {
        if (type == 1) {
            try {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                // Setting a package makes the intent resolve only to that app, so startActivity
                // throws ActivityNotFoundException when it is not installed and the catch shows a
                // toast instead.
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", getString(R.string.headingemoji) + "\n" + shayariItem.getText() + "\n" + getString(R.string.headingemoji));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(sendIntent);
                return;
            } catch (ActivityNotFoundException e) {
                // runOnUiThread runs the toast at once when called on the main thread, and posts
                // it there otherwise.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(StatusOpenActivity.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
        }
        if (type == 2) {
            try {
                Intent instaIntent = new Intent("android.intent.action.SEND");
                instaIntent.setPackage("com.instagram.android");
                instaIntent.setType("text/plain");
                instaIntent.putExtra("android.intent.extra.TEXT", getString(R.string.headingemoji) + "\n" + shayariItem.getText() + "\n" + getString(R.string.headingemoji));
                instaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(instaIntent);
                return;
            } catch (ActivityNotFoundException e2) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(StatusOpenActivity.this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
        }
        if (type == 4) {
            try {
                Intent facebookIntent = new Intent("android.intent.action.SEND");
                facebookIntent.setPackage("com.facebook.katana");
                facebookIntent.setType("text/plain");
                facebookIntent.putExtra("android.intent.extra.TEXT", getString(R.string.headingemoji) + "\n" + shayariItem.getText() + "\n" + getString(R.string.headingemoji));
                facebookIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(facebookIntent);
                return;
            } catch (ActivityNotFoundException e3) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(StatusOpenActivity.this, "Facebook not installed", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
        }
        // Reached for any type other than 1, 2 or 4. The chooser lets the user pick any app that
        // takes text/plain.
        try {
            Intent intentShareHappy = new Intent("android.intent.action.SEND");
            intentShareHappy.setType("text/plain");
            intentShareHappy.putExtra("android.intent.extra.TEXT", getString(R.string.headingemoji) + "\n" + shayariItem.getText() + "\n" + getString(R.string.headingemoji));
            intentShareHappy.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intentShareHappy, "Share Status"));
        } catch (ActivityNotFoundException e4) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(StatusOpenActivity.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Wrapping the base context here, before any view is inflated, lets the Calligraphy library
     * apply its fonts to every view of this activity.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void showSnackbar(String msg) {
        // A duration of 0 is Snackbar.LENGTH_LONG. The snackbar is anchored to mainFrm, so this
        // works only after the views are bound in onCreate.
        Snackbar.make(this.mainFrm, msg, 0).show();
    }

    /**
     * The system back key also calls app.onAdClosed(1), but the toolbar's up button below only
     * finishes the activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.app.onAdClosed(1);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_single_category);
        // This must come after setContentView, because it looks up progress and mainFrm in the
        // inflated layout. It must also come before loadStatuses, which hides progress.
        ButterKnife.bind(this);
        this.app = (SBApp) getApplication();
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The title comes from the "title" extra of the starting intent.
        mToolbar.setTitle(getIntent().getStringExtra("title"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    StatusOpenActivity.this.finish();
                }
            });
        }
        this.dataHelper = new ShayariDbHelper(this);
        this.app = (SBApp) getApplication();
        this.statuses = new ArrayList<>();
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.statuses = new ArrayList<>();
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Loading runs synchronously on the main thread, inside onCreate.
        loadStatuses();
    }

    public void loadStatuses() {
        this.dataHelper.copyDatabaseFromAssets();
        // The category is read as an int extra, defaulting to 1, and passed as a string. For
        // example, category 7 queries "shayri_data" with "7".
        this.statuses = this.dataHelper.getShayarisByCategory("shayri_data", String.valueOf(getIntent().getIntExtra("category", 1)));
        // This activity is passed both as the context and as the StatusActionListener that
        // receives share and snackbar requests from the items.
        this.adapter = new StatusAdapter(this, this.statuses, this.app, this);
        // With no status, the progress bar stays visible and no adapter is attached to the list.
        if (this.statuses.size() > 0) {
            this.progress.setVisibility(View.GONE);
            // Wrap the status list so that native ads are placed between the items
            NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.with(this, AppConfig.facebookNativeId, this.adapter, this.app.getAdSettings(), this.app);
            builder.setReloadOnBind(false);
            builder.setAdInterval(3);
            this.recyclerView.setAdapter(builder.build());
        }
    }
}
