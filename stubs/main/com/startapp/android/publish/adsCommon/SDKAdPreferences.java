/* Stand-in for the StartApp SDK (not served here): never has an ad; a load reports failure. */
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
    public enum Gender { MALE }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
