// Stand-in for the Google Mobile Ads SDK (no ad service here): a plain view in the banner's place,
// which Launching shows and hides. Nothing is fetched or shown in it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
