// Replacement for androidx.fragment's Fragment: the platform android.app.Fragment.
package unnamed;

public class Fragment extends android.app.Fragment {
}
