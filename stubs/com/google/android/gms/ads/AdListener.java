// Stand-in for the ad service's listener (Google Mobile Ads is not served here).
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the real AdListener also has load and failure callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
