// Stand-in for the AdMob SDK: an ad request, and the rule for which unit ids the stand-in can fill.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code a load reports for an unusable unit id (the SDK's "invalid request"). */
    static final int ERROR_INVALID_REQUEST = 1;

    /** A unit id can be filled unless it is empty or still the "YOUR_" placeholder. */
    static boolean canFill(String unitId) {
        return unitId != null && !unitId.isEmpty() && !unitId.startsWith("YOUR_");
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
