// Stand-in for the ad service's interstitial (Google Mobile Ads is not served here): counts as
// loaded once loadAd is called; show() shows nothing and closes at once, telling its listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the real interstitial needs it set before loadAd.
     */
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
        loaded = false;
        listener.onAdClosed();
    }
}
