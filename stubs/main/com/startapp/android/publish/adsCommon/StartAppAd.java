/* Stand-in for the StartApp SDK (not served here): never has an ad; a load reports failure. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        // Fails before returning; the SDK calls back only after loading.
        listener.onFailedToReceiveAd(this);
    }

    public void showAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
