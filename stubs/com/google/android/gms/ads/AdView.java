// Stand-in for the ad service's banner (Google Mobile Ads is not served here): loads nothing and
// shows a plain placeholder where the banner would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This is a TextView here; the real AdView is a ViewGroup.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Publicité");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFB0BEC5);
    }

    public void loadAd(AdRequest request) {
    }
}
