// Stand-in for the Google Mobile Ads SDK (no ad service here): loadAd marks an ad loaded, and show()
// on a loaded ad counts the showing, uses the ad up and tells the listener it was closed, as a user
// closing it would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** How many times an ad was shown. */
    public int shows;
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        shows++;
        if (listener != null)
            listener.onAdClosed();
    }
}
