/*
 * Lists the statuses of one category read from a local database, taking the toolbar title, table
 * name and category id from the launching intent. onCreate queries ShayariDbHelper once and
 * appends the rows to items. It then either shows noDataLayout when nothing came back, or wraps
 * StatusAdapter in a NativeAdAdapter and shows the RecyclerView. Back presses notify the
 * application through onAdClosed(1), while the toolbar's navigation button simply finishes the
 * activity.
 */
package com.midarex.shayarijodeewanabanade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midarex.shayarijodeewanabanade.util.AppConfig;
import com.midarex.shayarijodeewanabanade.util.SBApp;
import com.midarex.shayarijodeewanabanade.util.ShayariDbHelper;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.NativeAdAdapter;
import unnamed.ShayariItem;
import unnamed.StatusAdapter;

public class SingleOfflineStatus extends AppCompatActivity {


    /**
     * Filled only once, in onCreate; StatusAdapter receives this same list object.
     */
    private ArrayList<ShayariItem> items = new ArrayList<>();


    SBApp app;

    RecyclerView recyclerView;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        app.onAdClosed(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sinlgle_status);
        getIntent().getExtras();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Finishes directly rather than through onBackPressed, so this path does not call
            // app.onAdClosed.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SingleOfflineStatus.this.finish();
                }
            });
        }
        this.app = (SBApp) getApplication();

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerviewTab);
        // The constant 1 is the vertical orientation, and false keeps normal, non-reversed item
        // order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());


        RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);


        ShayariDbHelper shayariDbHelper = new ShayariDbHelper(this);

        // String.valueOf turns a missing table_name extra into the text "null", and a missing
        // catid falls back to 0, giving "0", so the query always gets two non-null strings.
        items.addAll(shayariDbHelper.getStatusesByCategory(String.valueOf(getIntent().getStringExtra("table_name")), String.valueOf(getIntent().getIntExtra("catid", 0))));

        if (this.items.size() == 0) {
            RelativeLayout noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {

            StatusAdapter shayariAdapter = new StatusAdapter(this, items, app, null);

            // The RecyclerView gets this wrapper rather than the status adapter itself; it is
            // built with the Facebook native id and the app's ad settings, with setEnabled(false)
            // and an interval of 6 applied before build.
            NativeAdAdapter.Builder adapter = NativeAdAdapter.Builder.with(this, AppConfig.facebookNativeId, shayariAdapter, app.getAdSettings(), app);

            adapter.setEnabled(false);
            adapter.setAdInterval(6);
            NativeAdAdapter fbNativeAdapter = adapter.build();
            this.recyclerView.setAdapter(fbNativeAdapter);
            this.recyclerView.setVisibility(View.VISIBLE);
            RelativeLayout noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
            noDataLayout.setVisibility(View.GONE);


        }

    }
}
