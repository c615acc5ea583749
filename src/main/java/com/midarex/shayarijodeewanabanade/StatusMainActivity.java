/*
 * Shows one tab per status language. onCreate first prepares the database through ShayariDbHelper,
 * then a ViewPager with CategoryPagerAdapter supplies a StatusListFragment for each tab, and a
 * TabLayout takes its labels from the adapter. The table each fragment reads is passed to it in
 * its argument Bundle.
 */
package com.midarex.shayarijodeewanabanade;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.midarex.shayarijodeewanabanade.util.SBApp;
import com.midarex.shayarijodeewanabanade.util.ShayariDbHelper;
import com.google.android.material.tabs.TabLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.Fragment;
import unnamed.FragmentManager;
import unnamed.FragmentPagerBase;
import unnamed.StatusListFragment;

public class StatusMainActivity extends AppCompatActivity {

    private ViewPager viewPager;
    SBApp app;
    private CategoryPagerAdapter categoryAdapter;




    /**
     * Table names, one per tab: getItem passes entry i to tab i under "table_name".
     */
    String categoryKeys[] = new String[]{
            "english_cat",
            "hindi_cat",
            "gujarati_cat",
            "bangla_cat",
            "kannad_cat",
            "marathi_cat",
            "punjabi_cat",
            "tamil_cat",
            "telugu_cat"
    };

    /**
     * Tab labels, paired by index with categoryKeys. getCount uses only categoryKeys, so both
     * arrays must keep the same length and order.
     */
    String categoryTitles[] = new String[]{
            "English Status",
            "Hindi Status",
            "Gujarati Status",
            "Bangla Status",
            "Kannada Status",
            "Marathi Status",
            "Punjabi Status",
            "Tamil Status",
            "Telugu Status"
    };

    public class CategoryPagerAdapter extends FragmentPagerBase {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryKeys.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment whose arguments carry the table name, the label and
            // the tab index for that position.
            Bundle bundle = new Bundle();

            bundle.putString("table_name", categoryKeys[position]);
            bundle.putString("title", categoryTitles[position]);
            bundle.putInt("position", position);

            Fragment offersFragment = new StatusListFragment();
            offersFragment.setArguments(bundle);
            return offersFragment;
        }
    }
    ShayariDbHelper dataHelper;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling, which finishes this screen.
        app.onAdClosed(1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_status_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(getResources().getString(R.string.app_name));

        setSupportActionBar(toolbar);
        app = (SBApp) getApplication();

        // The database is set up before the adapter is attached, so no tab fragment is created
        // until both helper calls have returned.
        dataHelper = new ShayariDbHelper(this);
        dataHelper.initDatabase();
        dataHelper.copyDatabaseFromAssets();


        categoryAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(categoryAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Builds one tab per adapter page, labelled by getPageTitle, and keeps tab selection and
        // swipes in step.
        tabLayout.setupWithViewPager(viewPager);


    }





}
