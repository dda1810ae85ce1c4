package com.cybera.asialivegirl.api;

/**
 * The app settings from the server; Gson fills each field from the JSON key of the same name.
 */
public class ConfigResponse {
    /**
     * Fields missing from the JSON keep the Java defaults: null, false or 0.
     */
    public String blockMode;
    public String defaultMessage;
    public String sessionToken;
    public boolean debugMode;
    public String defaultNetwork;
    public String primaryNetwork;
    public String secondaryNetwork;
    public int sizeLimit;
    public String bannerId;
    public String interstitialId;
    public String nativeId;
    public String rewardId;
    public String appOpenId;
    public String videoId;
    public String version;
    public int maxRetries;
    public int maxCount;
}
