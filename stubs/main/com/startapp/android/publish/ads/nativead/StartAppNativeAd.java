/* Stand-in for the StartApp SDK (not served here): never has an ad; a load reports failure. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    public StartAppNativeAd(Context context) {
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }

    /**
     * Fails before returning; the SDK calls back only after loading.
     */
    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        listener.onFailedToReceiveAd(this);
    }
}
