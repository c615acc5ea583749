// Replacement for butterknife's internal Utils: view lookups used by the _ViewBinding classes.
package unnamed;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view with this id cast to cls, or null when there is none. */
    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(source.findViewById(id), id, who, cls);
    }

    /** The view with this id; throws IllegalStateException naming who when it is missing. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + source.getResources().getResourceEntryName(id)
                    + "' with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    /** Like findRequiredView, cast to cls. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    private static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (view != null && !cls.isInstance(view)) {
            throw new IllegalStateException("View '" + view.getResources().getResourceEntryName(id) + "' with ID "
                    + id + " for " + who + " was of the wrong type.");
        }
        return cls.cast(view);
    }
}
