// Stand-in for the Google Mobile Ads SDK (no ad service here): the banner size Launching asks for.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
