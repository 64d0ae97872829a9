// Stand-in for the Facebook Audience Network SDK's AdSettings: the stand-in serves no ads, so
// test devices change nothing.
package com.facebook.ads;

public class AdSettings {
    /**
     * Empty here; the SDK's version registers the hash so that device is served test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
