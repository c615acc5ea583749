/*
 * Full-screen activity that shows a fixed, hard-coded list of status categories in a two-column
 * grid. onCreate sets up a toolbar whose navigation button finishes the activity and keeps the
 * SBApp application. It then builds the list and adapter in loadCategories and attaches that
 * adapter to the RecyclerView. The progress field is filled by ButterKnife.bind, which must run
 * before loadCategories hides it. A back press calls app.onAdClosed(1) after the default handling.
 */
package com.midarex.shayarijodeewanabanade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.shayarijodeewanabanade.util.SBApp;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.Category;
import unnamed.CategoryAdapter;

public class AllCategories extends AppCompatActivity {
    ProgressBar progress;
    RecyclerView recyclerView;
    /**
     * This initial empty list is replaced by loadCategories.
     */
    ArrayList<Category> categories = new ArrayList<>();
    CategoryAdapter adapter;
    SBApp app;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy, so this activity's inflated views go through
        // that library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling. app is assigned in onCreate, so it is set once the
        // activity has been created.
        app.onAdClosed(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, otherwise it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_single_category);
        // Fills progress through AllCategories_ViewBinding. loadCategories dereferences progress,
        // so this call must come first.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Status Category");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The navigation listener is set only when getSupportActionBar() is non-null.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // Must be assigned before loadCategories, which passes app to the adapter.
        app = (SBApp) getApplication();
        // Creates adapter. The setAdapter call below depends on this having run, or it would
        // receive null.
        loadCategories();
        recyclerView = findViewById(R.id.recycler_view);
        // A span count of 2 lays the items out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public void loadCategories() {
        // Rebuilds the list from scratch on each call, adding 27 entries in the order shown. Some
        // drawables are reused: R.drawable.bewafa appears three times and R.drawable.loveee twice.
        categories = new ArrayList<>();
        categories.add(new Category("Heart Touching Shayari", R.drawable.heartouching, 21));
        categories.add(new Category("2 Lines Shayari", R.drawable.twolineshayari, 22));
        categories.add(new Category("Aarzoo Shayari", R.drawable.aarzoo, 23));
        categories.add(new Category("Bewafa Shayari", R.drawable.bewafa, 24));
        categories.add(new Category("Beewafa Shayari", R.drawable.bff, 25));
        categories.add(new Category("Birthday Shayari", R.drawable.birthdayshayari, 26));
        categories.add(new Category("Chahat Shayari", R.drawable.chaahatshayari, 27));
        categories.add(new Category("Cute Shayari", R.drawable.cuteshayari, 28));
        categories.add(new Category("Dardbhari Shayari", R.drawable.dardbharishayari, 29));
        categories.add(new Category("Deewana Shayari", R.drawable.deewanashayari, 30));
        categories.add(new Category("Dussehra wishes", R.drawable.dusherastatus, 16));
        categories.add(new Category("Navratri status", R.drawable.navratristatus,17));
        categories.add(new Category("Diwali status in hindi", R.drawable.diwalistatus,18));
        categories.add(new Category("Holi Status", R.drawable.holistatus,19));
        categories.add(new Category("Girly Status", R.drawable.bewafa,12));
        categories.add(new Category("New Year and New Beginnings 2019", R.drawable.loveee,20));
        categories.add(new Category("Girl Attitude", R.drawable.bewafa,1));
        categories.add(new Category("Sakht Launda Status", R.drawable.sakht,3));
        categories.add(new Category("Cute Flirty Status", R.drawable.loveee,4));
        categories.add(new Category("College Life Status", R.drawable.friend,5));
        categories.add(new Category("Being Single Status", R.drawable.girly,6));
        categories.add(new Category("Bura Waqt Status", R.drawable.sad,7));
        categories.add(new Category("Happy Status in Hindi", R.drawable.romantic,8));
        categories.add(new Category("True Love Status", R.drawable.touching,9));
        categories.add(new Category("Sad True Love Status", R.drawable.thinking,10));
        categories.add(new Category("Anger Quote Status", R.drawable.anger,14));
        categories.add(new Category("Royal Cool Status", R.drawable.coolstatus,15));


        // The list is built synchronously, so the progress bar is hidden at once.
        progress.setVisibility(View.GONE);

        // The adapter gets the freshly built list along with app, so both must be ready at this
        // point.
        adapter = new CategoryAdapter(AllCategories.this, categories, 1, app);
    }
}
