// Replacement for androidx.viewpager's ViewPager: shows only its adapter's current page; a horizontal fling turns the page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    /** Told about page changes. */
    public interface OnPageChangeListener {
        /**
         * Never called by this stub; the real ViewPager reports it while a page scrolls.
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** Scroll state changes (never reported here, pages change without scrolling). */
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private int current;
    private Object currentPage;
    private OnPageChangeListener listener;
    private final List<OnPageChangeListener> extraListeners = new ArrayList<>();
    private final GestureDetector flings;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                // A fling jumps one whole page. The real pager also follows the finger while
                // dragging.
                setCurrentItem(current + (vx < 0 ? 1 : -1));
                return true;
            }
        });
    }

    /** Drops the shown page and shows the first page of the new adapter. */
    public void setAdapter(PagerAdapter adapter) {
        dropPage();
        this.adapter = adapter;
        current = 0;
        if (adapter != null && adapter.getCount() > 0) currentPage = adapter.instantiateItem(this, 0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Shows page item (clamped to the pages there are) in place of the current one. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && currentPage != null) return;
        dropPage();
        current = item;
        currentPage = adapter.instantiateItem(this, item);
        if (listener != null) listener.onPageSelected(item);
        for (OnPageChangeListener l : new ArrayList<>(extraListeners)) l.onPageSelected(item);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** A listener kept beside the one set by setOnPageChangeListener (TabLayout uses it). */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        extraListeners.add(listener);
    }

    private void dropPage() {
        if (adapter != null && currentPage != null) adapter.destroyItem(this, current, currentPage);
        currentPage = null;
    }

    /** Pages keep getting their touches; the pager watches the same stream for flings. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        flings.onTouchEvent(ev);
        return true;
    }
}
