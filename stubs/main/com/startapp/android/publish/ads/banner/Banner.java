/* Stand-in for the StartApp SDK (not served here): never has an ad; a load reports failure. */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/** An empty view: the banner never loads. */
public class Banner extends FrameLayout {
    public Banner(Activity activity) {
        super(activity);
    }
}
