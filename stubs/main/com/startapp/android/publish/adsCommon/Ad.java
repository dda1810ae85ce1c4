/* Stand-in for the StartApp SDK (not served here): never has an ad; a load reports failure. */
package com.startapp.android.publish.adsCommon;

public class Ad {
    public String getErrorMessage() {
        return "No ad";
    }
}
