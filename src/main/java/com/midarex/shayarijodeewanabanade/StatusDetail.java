/*
 * Shows the status texts passed in through the starting Intent as swipeable pages, each over a
 * background image that Glide loads from a fixed list of web addresses. onCreate reads the items
 * and the start index from the Intent, builds PagerImageAdapter and sets the heart icon for the
 * start page. A page-change listener then keeps that icon in step with the favourites table after
 * each swipe. One click handler serves five buttons: send the text to one fixed messaging package,
 * cycle the pager background, share a saved image of the pager, toggle the favourite through
 * StatusDbHelper, and copy the text. Two static counters carry the background and image positions
 * across pages and across instances of this screen.
 */
package com.midarex.shayarijodeewanabanade;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.midarex.shayarijodeewanabanade.util.EmptyHolder;
import com.midarex.shayarijodeewanabanade.util.SBApp;
import com.midarex.shayarijodeewanabanade.util.StatusDbHelper;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.DiskCacheStrategy;
import unnamed.Glide;
import unnamed.Priority;
import unnamed.RequestOptions;
import unnamed.ShayariItem;

public class StatusDetail extends AppCompatActivity implements View.OnClickListener{

    /**
     * Position in backgroundColors of the last background chosen. It is static, so it outlives
     * this screen: a newly opened screen starts with the layout's own background, and its first
     * click continues from wherever the previous screen stopped rather than from 0.
     */
    static int bgColorIndex = 0;

    /**
     * Index into the adapter's imageUrls of the image given to the most recently created page. It
     * is static and advances once per instantiateItem call, so every adapter in the process shares
     * and moves the same counter.
     */
    static int imageIndex = 0;
    ImageView likeImage;
    private ViewPager statusPager;
    ArrayList<ShayariItem> posts;
    int startPosition;
    PagerImageAdapter pagerAdapter;
    SBApp app;
    /**
     * The five action bars under the pager all report to this activity's onClick, which tells them
     * apart by view id.
     */
    LinearLayout whatsappButton,likeButton,backgroundButton,shareButton,copyButton;

    // Even entries are colors, odd entries are drawable resources.
    int backgroundColors[] = new int[]{
            Color.parseColor("#e91e63"),
            R.drawable.bg1,
            Color.parseColor("#2196f3"),
            R.drawable.bg2,
            Color.parseColor("#00bcd4"),
            R.drawable.bg3,
            Color.parseColor("#4caf50"),
            R.drawable.bg4,
            Color.parseColor("#ffc107"),
            R.drawable.bg5,
            Color.parseColor("#ff9800"),
            R.drawable.bg6,
            Color.parseColor("#673ab7"),
            R.drawable.bg7,
            Color.parseColor("#795548"),
            R.drawable.bg8,
            Color.parseColor("#cddc39"),
            R.drawable.bg9
    };


    /**
     * Builds one page per ShayariItem, with the status text in a scrollable TextView over a
     * background image loaded by Glide. The image comes from the rotating imageIndex, so the
     * picture a page gets depends on how many pages were created before it, not on its position. A
     * page that is destroyed and later created again gets the next picture.
     */
    public class PagerImageAdapter extends PagerAdapter {
        Context context;
        /**
         * Base options for every background load: center-crop, ARGB_8888 decoding,
         * DiskCacheStrategy.ALL and the launcher icon as placeholder. Each load builds a fresh
         * RequestOptions from these and adds high priority to that one.
         */
        final RequestOptions glideOptions = new RequestOptions().centerCrop()
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher);
        ArrayList<ShayariItem> posts;
        ArrayList<String> imageUrls;

        /**
         * Keeps the caller's list reference instead of a copy, and fills imageUrls at once so
         * instantiateItem can index it from the first page on.
         */
        public PagerImageAdapter(Context context, ArrayList<ShayariItem> posts) {
            this.context = context;
            this.posts = posts;

            EmptyHolder eh = new EmptyHolder();


            loadImageUrls();

        }

        @Override
        public int getCount() {
            // A null list from the Intent gives an empty pager here instead of a
            // NullPointerException.
            return posts != null ? posts.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Relies on the root of item_pager_status_detail being a LinearLayout, because
            // instantiateItem returns that root as the page key; any other root type fails this
            // cast.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // Inflated with attachToRoot false so the page can be added explicitly below and also
            // returned as its own key.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_pager_status_detail, container, false);
            ImageView imgStatusBackgroundImageView = (ImageView) layout.findViewById(R.id.imgStatusBackground);
            TextView statusTestTextView = (TextView) layout.findViewById(R.id.txtStatus);
            // Cycle through the background images, wrapping around after the last one.
            if (imageIndex == imageUrls.size() - 1) {
                // When the previous page used the last URL, the index wraps to 0; otherwise it
                // moves up by one. Since it starts at 0, the first page of a fresh process gets
                // entry 1, and entry 0 is first used only after a full cycle: with 38 URLs the
                // indexes run 1, 2, …, 37, 0, 1.
                imageIndex = 0;

                Glide.with(context).load(imageUrls.get(imageIndex)).apply(new RequestOptions().apply(glideOptions).priority(Priority.HIGH)).into(imgStatusBackgroundImageView);

            } else {
                imageIndex++;
                Glide.with(context).load(imageUrls.get(imageIndex)).apply(new RequestOptions().apply(glideOptions).priority(Priority.HIGH)).into(imgStatusBackgroundImageView);
            }

            // A ScrollingMovementMethod lets a long status scroll inside its own TextView.
            statusTestTextView.setMovementMethod(new ScrollingMovementMethod());
            statusTestTextView.setText(posts.get(position).getText());

            // The pager only shows views that the adapter adds to the container itself;
            // destroyItem removes that same view when the page leaves the pager's window.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Replaces imageUrls with a new list on each call, so calling it again resets the list
         * rather than appending to it. instantiateItem needs the list non-empty: on an empty list,
         * size() - 1 is -1, the index moves to 1, and get throws IndexOutOfBoundsException.
         */
        public void loadImageUrls() {
            this.imageUrls = new ArrayList<>();
            imageUrls.add("https://i.pinimg.com/564x/c2/a6/97/c2a697d7398cfaab90efc064a12671b3.jpg");
            imageUrls.add("https://i.pinimg.com/564x/70/7b/3a/707b3ad1f36c0e72213dd15595f16b5c.jpg");
            imageUrls.add("https://i.pinimg.com/564x/b1/7c/27/b17c27e2ace2447e2800fbf63c8531c4.jpg");
            imageUrls.add("https://i.pinimg.com/564x/f9/d6/7f/f9d67f1624bf944e3123eaa152c8adfa.jpg");
            imageUrls.add("https://i.pinimg.com/564x/d9/25/2a/d9252a6ac239387f1cd72e19f14e1e20.jpg");
            imageUrls.add("https://i1.wp.com/www.dkreatephotography.com/wp-content/uploads/2018/08/chirag-mehal-1.jpg?w=1800&ssl=1");
            imageUrls.add("https://i1.wp.com/www.dkreatephotography.com/wp-content/uploads/2018/08/chirag-mehal-14.jpg?w=1800&ssl=1");
            imageUrls.add("https://i1.wp.com/www.dkreatephotography.com/wp-content/uploads/2018/08/chirag-mehal-3.jpg?w=1200&ssl=1");

            imageUrls.add("https://i1.wp.com/www.dkreatephotography.com/wp-content/uploads/2018/08/chirag-mehal-4.jpg?w=1800&ssl=1");
            imageUrls.add("https://i1.wp.com/www.dkreatephotography.com/wp-content/uploads/2018/08/chirag-mehal-9.jpg?w=1800&ssl=1");
            imageUrls.add("https://images.pexels.com/photos/884979/pexels-photo-884979.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/413959/pexels-photo-413959.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/1872857/pexels-photo-1872857.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/2065195/pexels-photo-2065195.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/1130626/pexels-photo-1130626.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/1382731/pexels-photo-1382731.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/1319911/pexels-photo-1319911.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/1468379/pexels-photo-1468379.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/1386604/pexels-photo-1386604.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/1580271/pexels-photo-1580271.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/1382734/pexels-photo-1382734.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://images.pexels.com/photos/461646/pexels-photo-461646.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            imageUrls.add("https://d397bfy4gvgcdm.cloudfront.net/134545-PR_WED-1256-of-1875-orig.jpeg");
            imageUrls.add("https://i.pinimg.com/564x/87/d5/e9/87d5e98d9b4a9401f99a3b63f289ae1a.jpg");
            imageUrls.add("https://i.pinimg.com/564x/23/d2/49/23d24922d55cd601a08663a7a4751643.jpg");
            imageUrls.add("https://i.pinimg.com/564x/06/85/da/0685da00180cc1dd080ac3f931e04015.jpg");
            imageUrls.add("https://image.wedmegood.com/resized/1000X/uploads/project/22764/1509041182_FB_IMG_1509041103943.jpg");
            imageUrls.add("https://lh3.googleusercontent.com/VdlZvFL-tCpt25ax55tWJ-jYWzl4hgMdRyeE8UFcl4rllePQ4fme7UdfCTkBP5CCV0LGxMPy-THPr3Mm2JF2nq83hQ=w746-h498-l95");
            imageUrls.add("https://i.pinimg.com/564x/64/05/ce/6405ceb7f4476146d8a097f654523f83.jpg");
            imageUrls.add("https://i.pinimg.com/564x/13/d5/96/13d596dd4a3831535851508c7ca17365.jpg");
            imageUrls.add("https://i.pinimg.com/564x/eb/8f/40/eb8f40ec902836de9bddf61ef97aaf5e.jpg");
            imageUrls.add("https://lh3.googleusercontent.com/vb-KRB6W74LIytpjDDEEl7T07aZzx45QZUzCSd-37Z0sVlE3eBuCJHX1vNWtV2Y1TkkCHNkVuPdL8HjCTDI4sW8g=w720-h1280-l95");
            imageUrls.add("https://lh3.googleusercontent.com/M6yzkFxoCDUSTY-bIeFfSuL9blYtDkGCk5TubhaCxss3o5GgTNEQ8RZaq-i8PNmI4ETm1JKfeAv2j8aWYSmBaPmzVw=w746-h498-l95");
            imageUrls.add("https://i.pinimg.com/564x/bf/57/5f/bf575f62684f168bf5c5b85962793fab.jpg");
            imageUrls.add("https://i.pinimg.com/564x/67/58/aa/6758aa97a373932fa3710e8f20412882.jpg");
            imageUrls.add("https://i.pinimg.com/564x/1e/d8/9f/1ed89f95b32a872467ea28d68a2dc352.jpg");

            imageUrls.add("https://scontent-lga3-1.cdninstagram.com/vp/a1a8d79cf8e560920e1f3c0514c3ccd5/5E53BF9E/t51.2885-15/e35/21577176_307135839695864_3928350760219181056_n.jpg?_nc_ht=scontent-lga3-1.cdninstagram.com&_nc_cat=108");
            imageUrls.add("https://scontent-lga3-1.cdninstagram.com/vp/438a3f84f0e0ef862ba0f3ff47cda15c/5E4EA56B/t51.2885-15/e35/p1080x1080/69770314_133807127961144_2179916718505495824_n.jpg?_nc_ht=scontent-lga3-1.cdninstagram.com&_nc_cat=100");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets the Calligraphy library apply its configured font to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has finished the activity; the toolbar's up arrow
        // calls finish() directly and never reaches this call.
        app.onAdClosed(1);

    }

    @Override
    public void onClick(View view) {
        // Built on every click, even for background and like, from the page showing now. The same
        // text goes to the messaging and share actions, and the store link uses the package name
        // lowercased in the English locale, so the link does not depend on the device language.
        String shareBody = getString(R.string.headingemoji)+"\n" + posts.get(statusPager.getCurrentItem()).getText() + "\n" + getString(R.string.headingemoji)+"Download app now to to enjoy unlimited status!\n\n https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);
        // Last valid index of backgroundColors (17 for its 18 entries), used as the point where
        // the cycle wraps.
        int bgsize=backgroundColors.length -1;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        switch (view.getId())
        {
            case R.id.lnrWhatsapp:
                shareIntent.setType("text/plain");
                // Pinning the package sends the Intent straight to that one app with no chooser.
                // If the app is not installed, startActivity throws ActivityNotFoundException and
                // the toast below runs.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(shareIntent);

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.lnrBackground:

                // Moves to the next entry, wrapping from the last index to 0, then picks the
                // setter by parity: even entries are ARGB colors for setBackgroundColor, and odd
                // entries are drawable ids for setBackgroundResource. From 16 a click goes to 17
                // and shows bg9; the next click goes to 0 and shows the first color.
                if (bgColorIndex == bgsize) {
                    bgColorIndex = 0;
                    if(bgColorIndex%2==0)
                        statusPager.setBackgroundColor(backgroundColors[bgColorIndex]);
                    else
                        statusPager.setBackgroundResource(backgroundColors[bgColorIndex]);

                } else {
                    bgColorIndex = bgColorIndex + 1;
                    if(bgColorIndex%2==0)
                        statusPager.setBackgroundColor(backgroundColors[bgColorIndex]);
                    else
                        statusPager.setBackgroundResource(backgroundColors[bgColorIndex]);
                }

                break;
            case R.id.lnrShare:
                shareIntent.setType("image/*");
                // The image is a snapshot of the whole pager taken by app.saveViewAsImage, and the
                // string it returns is parsed as the stream Uri. The flag asks that the receiving
                // app be granted read access to that Uri.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(app.saveViewAsImage(statusPager)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(shareIntent, "Share Love DP"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lnrLike:
                int favcount;
                String message;
                // A new helper is opened on every click. Because the lookup is by text, two items
                // with the same text share one favourite state.
                StatusDbHelper db = new StatusDbHelper(StatusDetail.this);
                String title = String.valueOf(posts.get(statusPager.getCurrentItem()).getText());
                // A count of at least 1 means it is already a favourite; 0 goes down the insert
                // branch. Both the lookup and the removal go by status text.
                favcount = db.countStatusByTitle(title);
                if (favcount >= 1) {

                    // If the delete or the insert below reports failure, the method returns before
                    // the toast and leaves the heart icon as it was.
                    if (db.deleteStatus(title) == true) {
                        likeImage.setImageResource(R.drawable.ic_heart_vector);
                        message = "Removed from favourite";
                    }
                    else
                        return;

                } else
                {
                    // Stores the text, the fixed flag "1" and the item id as a string. The heart
                    // switches to its filled form only after the insert reports success.
                    if (db.insertStatus(posts.get(statusPager.getCurrentItem()).getText(), "1", String.valueOf(posts.get(statusPager.getCurrentItem()).getId())) == true)
                    {
                        likeImage.setImageResource(R.drawable.ic_heart_vector_pressed);
                        message = "Added to favourite";
                    }
                    else
                        return;

                }

                Toast.makeText(StatusDetail.this, message, Toast.LENGTH_SHORT).show();

                break;
            case R.id.lnrCopy:
                // Uses the same framing as the share text, with heading-emoji lines above and
                // below, but without the store link.
                String maintext=getString(R.string.headingemoji) + "\n" + posts.get(statusPager.getCurrentItem()).getText()  + "\n" + getString(R.string.headingemoji);;
                // ClipboardManager and ClipData need API 11, so on older devices this click does
                // nothing.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text",maintext);
                    if(clip.toString()!="")
                    {
                        // Setting the primary clip replaces whatever the clipboard held before.
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(), "Text Copied in clipboard",Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView installs the content; the flag
        // on the next line also hides the status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_status_detail);
        ButterKnife.bind(this);

        // Set up the toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar title comes from the "title" extra; if that extra is missing, the title is
        // null.
        toolbar.setTitle(getIntent().getStringExtra("title"));

        setSupportActionBar(toolbar);
        // Assigned here, before any click or back press can use it; the application object must be
        // an SBApp or this cast throws ClassCastException.
        app = (SBApp) getApplication();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // The up arrow is wired only when an action bar exists, and it simply finishes the
            // screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        likeImage=(ImageView)findViewById(R.id.imgLike);
        whatsappButton=(LinearLayout)findViewById(R.id.lnrWhatsapp);
        likeButton=(LinearLayout)findViewById(R.id.lnrLike);
        backgroundButton=(LinearLayout)findViewById(R.id.lnrBackground);
        shareButton=(LinearLayout)findViewById(R.id.lnrShare);
        copyButton=(LinearLayout)findViewById(R.id.lnrCopy);
        whatsappButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        // posts and startPosition come from the extras "posts" and "id", and a missing "id" opens
        // the first page. The heart lookup below reads posts at the current item, so the list must
        // be non-null and non-empty.
        posts = (ArrayList<ShayariItem>) getIntent().getSerializableExtra("posts");
        startPosition = getIntent().getIntExtra("id", 0);
        // The adapter gets the same list reference as this activity, so onClick and the pages
        // index the same items.
        pagerAdapter = new PagerImageAdapter(this, posts);
        statusPager = (ViewPager) findViewById(R.id.container);
        StatusDbHelper db = new StatusDbHelper(StatusDetail.this);
        statusPager.setAdapter(pagerAdapter);
        statusPager.setCurrentItem(startPosition);
        // The heart is set for the start page here, because the page listener does not fire for
        // this first selection. Like the listener below, any count of at least 1 counts as liked.
        int favcount= db.countStatusByTitle(String.valueOf(posts.get(statusPager.getCurrentItem()).getText()));
        if(favcount>=1)
            likeImage.setImageResource(R.drawable.ic_heart_vector_pressed);
        else
            likeImage.setImageResource(R.drawable.ic_heart_vector);


        statusPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection opens a new helper and reads the favourite count for the selected
                // position, so the heart shows that page's state even after a like made on another
                // page.
                StatusDbHelper db = new StatusDbHelper(StatusDetail.this);
                int favcount= db.countStatusByTitle(String.valueOf(posts.get(position).getText()));
                if(favcount>=1)
                    likeImage.setImageResource(R.drawable.ic_heart_vector_pressed);
                else
                    likeImage.setImageResource(R.drawable.ic_heart_vector);
            }
        });

    }
}
