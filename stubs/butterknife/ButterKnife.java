// Replacement for butterknife's ButterKnife: bind(activity) runs the activity's hand-written <Activity>_ViewBinding.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    /**
     * Builds {@code <TargetClass>_ViewBinding(target, decorView)} for the target's class or its nearest
     * superclass that has one; binds nothing when there is none.
     */
    public static Unbinder bind(Activity target) {
        View source = target.getWindow().getDecorView();
        // Unlike ButterKnife, which caches the constructor per class, this looks the binding class
        // up on every call.
        for (Class<?> c = target.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (Unbinder) binding.getConstructor(c, View.class).newInstance(target, source);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Unable to create binding instance.", cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binding instance.", e);
            }
        }
        return new Unbinder() {
        };
    }
}
