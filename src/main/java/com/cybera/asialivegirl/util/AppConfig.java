/*
 * Holds app-wide settings as public static fields: ad network ids and keys, native ad placement
 * numbers, a size limit and server path pieces. Since none are final, any code may overwrite them
 * at runtime.
 */
package com.cybera.asialivegirl.util;

import com.cybera.asialivegirl.application.MyApplication;

public class AppConfig {
    private static String listParam = "list";
    public static boolean adsEnabled = true;
    public static String baseUrl = "http://203.0.113.1/";
    public static String basePath = "sampleapp/";
    public static String bannerId = "";
    public static String interstitialId = "";
    public static String rewardedId = "";
    public static String fbBannerId = "";
    public static String fbInterstitialId = "";
    public static String fbNativeId = "";
    public static String startAppId = "1";
    public static String sessionToken;
    public static int userAge = 25;
    public static int nativeAdStart = 3;
    public static int nativeAdInterval = 5;
    public static int sizeLimit = 350;
    public static String blockMode = "BLOCK";
    public static String primaryNetwork = "startapp";
    public static String secondaryNetwork = "startapp";
    public static String defaultNetwork = "0";
    public static String admobKey = "ADMOB";
    public static String facebookKey = "FB";
    public static String mopubKey = "MOPUB";
    public static String startappKey = "STARTAPP";
    public static boolean debugMode = false;
    public static String defaultMessage = "Enjoy!!";
    /**
     * Computed once when the class loads, so later changes to basePath do not reach this string.
     */
    public static String scriptUrl = basePath + "script.php?ctr=" + listParam;
    /**
     * Calls MyApplication.getContext() during static initialisation, so that context must already
     * be set up the first time any AppConfig field is touched.
     */
    public static String dataUrl = basePath + "data.php?pkg=" + MyApplication.getContext().getPackageName();
}
