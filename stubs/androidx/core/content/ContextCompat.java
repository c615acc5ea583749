// Replacement for androidx.core's ContextCompat: permission check forwarded to the platform Context.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
