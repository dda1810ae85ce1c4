/* Stand-in for ExoPlayer (not served here): a player that keeps its media, play state and position; it renders nothing. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + context.getPackageName();
    }
}
