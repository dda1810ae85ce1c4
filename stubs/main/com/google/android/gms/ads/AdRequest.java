/* Stand-in for Google Mobile Ads (not served here): never has an ad; a load reports failure. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
