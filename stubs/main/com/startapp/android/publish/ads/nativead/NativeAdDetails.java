/* Stand-in for the StartApp SDK (not served here): never has an ad; a load reports failure. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    String getTitle();

    String getDescription();

    String getCategory();

    float getRating();

    Bitmap getImageBitmap();

    Bitmap getSecondaryImageBitmap();

    void sendImpression(Context context);

    void sendClick(Context context);
}
