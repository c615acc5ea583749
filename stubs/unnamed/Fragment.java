// Replacement for androidx.fragment's Fragment: the platform android.app.Fragment, with m(bundle) setting its arguments.
package unnamed;

import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    public void m(Bundle args) {
        setArguments(args);
    }
}
