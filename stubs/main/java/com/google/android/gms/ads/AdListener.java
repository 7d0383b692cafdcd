// Stand-in for the Google Mobile Ads SDK (no ad service here): the listener Launching gives its interstitial.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
