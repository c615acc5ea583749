// Replacement for androidx.fragment's FragmentTransaction: wraps a platform FragmentTransaction.
package unnamed;

public class FragmentTransaction {
    private final android.app.FragmentTransaction platform;

    FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    /** Adds fragment, its view going into the view with id containerId. */
    public FragmentTransaction add(int containerId, Fragment fragment) {
        platform.add(containerId, fragment);
        return this;
    }

    public int commit() {
        return platform.commit();
    }
}
