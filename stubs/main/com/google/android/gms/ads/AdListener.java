/* Stand-in for Google Mobile Ads (not served here): never has an ad; a load reports failure. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
