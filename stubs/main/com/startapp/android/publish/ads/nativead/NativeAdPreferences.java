/* Stand-in for the StartApp SDK (not served here): never has an ad; a load reports failure. */
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
