/*
 * Full-screen activity that hosts a FavouriteFragment in R.id.FragmentContainer below a toolbar
 * whose navigation button finishes the activity. onCreate binds views through ButterKnife, stores
 * the SBApp application for later use in onBackPressed, and adds the fragment only on a fresh
 * start. A back press calls app.onAdClosed(1) after the default handling.
 */
package com.midarex.shayarijodeewanabanade;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.midarex.shayarijodeewanabanade.util.SBApp;

import unnamed.FavouriteFragment;
import unnamed.FragmentTransaction;

public class FavouriteStatus extends AppCompatActivity {
    FrameLayout FragmentContainer;
    FavouriteFragment fragment;
    Toolbar toolbar;
    SBApp app;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        app.onAdClosed(1);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_favourite_status);
        ButterKnife.bind(this);
        app = (SBApp) getApplication();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!=null){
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

        // On recreation the fragment manager restores the fragment that was added before, so
        // adding it again would stack a second copy. In that case the fragment field stays null.
        if (savedInstanceState == null) {
            fragment = new FavouriteFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.FragmentContainer, fragment);
            transaction.commit();
        }
    }
}
