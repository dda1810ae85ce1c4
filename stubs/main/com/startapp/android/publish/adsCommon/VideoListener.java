/* Stand-in for the StartApp SDK (not served here): never has an ad; a load reports failure. */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
