// Replacement for Calligraphy's CalligraphyContextWrapper: its inflater gives inflated TextViews the configured font.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalligraphyContextWrapper extends ContextWrapper {
    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();
    private LayoutInflater inflater;

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }

    /**
     * The inflater carries a Factory2 that builds every view itself and sets the font on TextViews.
     * cloneInContext copies factories, so the Activity's (and its dialogs' and fragments') inflaters keep it.
     */
    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) return super.getSystemService(name);
        if (inflater == null) {
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            inflater.setFactory2(new FontFactory(inflater));
        }
        return inflater;
    }

    private static class FontFactory implements LayoutInflater.Factory2 {
        private final LayoutInflater inflater;

        FontFactory(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            if (name.equals("fragment")) return null; // left to the Activity's own factory
            View view = null;
            try {
                if (name.indexOf('.') >= 0) {
                    view = inflater.createView(context, name, null, attrs);
                } else {
                    for (int i = 0; i < PREFIXES.length && view == null; i++) {
                        try {
                            view = inflater.createView(context, name, PREFIXES[i], attrs);
                        } catch (ClassNotFoundException e) {
                            // try the next package
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                return null; // the inflater reports it
            }
            // Only TextViews get the font; the library also sets Toolbar titles.
            if (view instanceof TextView) applyFont((TextView) view, context, attrs);
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    /** The font named by the view's font attribute, else the default one. */
    private static void applyFont(TextView view, Context context, AttributeSet attrs) {
        CalligraphyConfig config = CalligraphyConfig.get();
        String path = config.fontPath;
        if (config.attrId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{config.attrId});
            if (a.getString(0) != null) path = a.getString(0);
            a.recycle();
        }
        Typeface typeface = path == null ? null : load(context, path);
        if (typeface != null) view.setTypeface(typeface);
    }

    private static synchronized Typeface load(Context context, String path) {
        if (!TYPEFACES.containsKey(path)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                // a missing font asset leaves the system font, as the library does
            }
            TYPEFACES.put(path, typeface);
        }
        return TYPEFACES.get(path);
    }
}
