// Stand-in for the Audience Network SDK: the error a failed load reports.
package com.facebook.ads;

/**
 * The SDK's AdError also carries an error code; errors here have only a message.
 */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** The error a load with this placement id reports, or null when the id is usable. */
    static AdError forPlacement(String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("No placement id set");
        }
        if (placementId.startsWith("YOUR_")) {
            return new AdError("Placement id is still the placeholder " + placementId);
        }
        return null;
    }
}
