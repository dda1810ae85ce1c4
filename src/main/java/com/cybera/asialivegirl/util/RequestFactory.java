package com.cybera.asialivegirl.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class RequestFactory {
    private final com.a.a.a.a_2 factory = com.a.a.a.a_2.a;
    private final Context context;

    public RequestFactory(Context context) {
        this.context = context;
    }

    public com.a.a.a_2 createRequest(String url) {
        // The 80 is given in dp and converted to pixels for the current screen density.
        return com.a.a.a_2.a().c().a(dpToPx(80)).b().a().d().a(url, factory.a(url));
    }

    /**
     * For example, 80 dp on a 2.0 density screen gives 160 px, truncated to an int.
     */
    public int dpToPx(int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
