/* Stand-in for Google Mobile Ads (not served here): never has an ad; a load reports failure. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
