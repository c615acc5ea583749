// Replacement for androidx.viewpager's PagerAdapter: makes and drops the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /** Whether view is the page made for the key object instantiateItem returned. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Adds the page for position to container and returns a key object for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page with the given key object from container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
