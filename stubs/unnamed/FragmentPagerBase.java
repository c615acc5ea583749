// Replacement for androidx.fragment's FragmentPagerAdapter: a PagerAdapter whose pages are the views of the fragments getItem gives.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerBase extends PagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerBase(FragmentManager manager) {
        this.manager = manager;
    }

    /** A new fragment for the page at position. */
    public abstract Fragment getItem(int position);

    /** Adds the page's fragment into the pager (found by its id); the fragment is the key object. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every instantiation; androidx reuses a fragment found by tag.
        Fragment fragment = getItem(position);
        manager.platform.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.platform.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
