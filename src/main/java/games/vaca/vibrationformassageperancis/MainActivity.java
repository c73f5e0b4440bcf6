/*
 * Drives the device vibrator in a repeating pattern picked by one of five mode buttons, with a
 * seek bar that shortens the pause between pulses in four of those modes, and shows a banner and
 * an interstitial ad. onCreate loads the ads, selects the first mode and wires the seek bar so the
 * shared speed field follows it. The mode handlers keep exactly one flag at 1 and recolour the
 * buttons to match. The start/stop handler reads that flag and speed only at the moment it starts
 * vibrating, and the start/stop button's own label records whether vibration is running.
 */
package games.vaca.vibrationformassageperancis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    private InterstitialAd interstitial;
    /**
     * The five flags act as a one-hot mode selection: onCreate and every Klik mode handler leave
     * exactly one of them at 1. speed holds the seek bar's last progress and stays 0 until the bar
     * first moves.
     */
    int flagBtnKonstan, flagBtnRingan, flagBtnSedang, flagBtnLambat, flagBtnDalam, speed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Prepare the interstitial ad
        interstitial = new InterstitialAd(this);
        // The ad unit id is set before any loadAd call, which the interstitial needs in order to
        // request an ad.
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // Reloading on close keeps a fresh interstitial ready, since one that has been shown
        // cannot be shown again.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }

        });

        // Initialize ad
        requestNewInterstitial();

        // The first mode is selected at start, so pressing start before any mode button uses its
        // near-continuous pattern.
        flagBtnKonstan = 1;
        flagBtnRingan = 0;
        flagBtnSedang = 0;
        flagBtnLambat = 0;
        flagBtnDalam = 0;

        speed = 0;

        final SeekBar seek = (SeekBar) findViewById(R.id.seekBar1);
        final TextView tv = (TextView) findViewById(R.id.txtnilaiseekbar);

        // Shows progress against the maximum, e.g. "0/100" for a bar at 0 with max 100.
        tv.setText(seek.getProgress()+"/"+seek.getMax());
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progValue, boolean fromUser) {
                tv.setText(progValue+"/"+seekBar.getMax());

                // speed is read only when vibration starts, so moving the bar while vibrating
                // leaves the running pattern unchanged until it is stopped and started again.
                speed = progValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The vibration repeats until cancelled, so it ends with the screen that started it.
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
        super.onDestroy();
    }

    // Invoke displayInterstitial() when you are ready to display an interstitial.
    public void displayInterstitial() {
        // show() is skipped while the ad is still loading or has failed, so a call at that time
        // does nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    private void requestNewInterstitial() {
        // Begin loading your interstitial.
        interstitial.loadAd(getAdRequest());
    }

    public AdRequest getAdRequest(){
        return new AdRequest.Builder()
                .build();
    }

    /**
     * The button text serves as the state. The stop label means running, so the press cancels the
     * vibration. Any other text means stopped, so the press switches to the stop label and starts
     * the selected mode's pattern.
     */
    public void KlikBtnStartStop(View v){
        Button btnStartStop = (Button) findViewById(R.id.btnstart);

        if ("ARRÊTEZ".contentEquals(btnStartStop.getText())){
            btnStartStop.setText("DÉBUT");
            btnStartStop.setBackgroundResource(R.drawable.bgbuttonstart);

            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
        }else{
            btnStartStop.setText("ARRÊTEZ");
            btnStartStop.setBackgroundResource(R.drawable.bgbuttonstop);
            // Each pattern is {delay, on, off} in milliseconds with repeat index 0, so the
            // vibrator loops from the start until cancel(). Only one flag is 1, so only one branch
            // calls vibrate. Here 6000 ms on and 1 ms off gives near-continuous vibration that
            // ignores speed.
            if (flagBtnKonstan == 1){
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[]{0, 6000, 1}, 0);
            }
            // Worked example: at speed 40 the pattern is {0, 30, 61}, which is 30 ms on and 61 ms
            // off, repeated. A higher speed shortens the off gap.
            if (flagBtnRingan == 1){
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[]{0, 30, 101-speed}, 0);
            }
            if (flagBtnSedang == 1){
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[]{0, 100, 101-speed}, 0);
            }
            if (flagBtnLambat == 1){
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[]{0, 200, 101-speed}, 0);
            }
            // This mode's gap uses 201 rather than 101, so it is 100 ms longer than in the other
            // speed-dependent modes at the same bar value, e.g. 161 ms at speed 40.
            if (flagBtnDalam == 1){
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[]{0, 500, 201-speed}, 0);
            }
        }
    }

    public void KlikKonstan(View v){
        Button btnKonstan = (Button) findViewById(R.id.btnkonstan);
        Button btnRingan = (Button) findViewById(R.id.btnringan);
        Button btnSedang = (Button) findViewById(R.id.btnsedang);
        Button btnLambat = (Button) findViewById(R.id.btnlambat);
        Button btnDalam = (Button) findViewById(R.id.btndalam);

        // Pressing the mode that is already selected changes nothing. Otherwise this mode's button
        // gets the selected background, the other four get the unselected one, and the flags move
        // to this mode. A vibration already running keeps its old pattern until restarted.
        if (flagBtnKonstan == 0 ){
            btnKonstan.setBackgroundResource(R.drawable.bgbuttonpilih);
            btnRingan.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnSedang.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnLambat.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnDalam.setBackgroundResource(R.drawable.bgbuttonnotpilih);

            flagBtnKonstan = 1;
            flagBtnRingan = 0;
            flagBtnSedang = 0;
            flagBtnLambat = 0;
            flagBtnDalam = 0;
        }
    }

    public void KlikRingan(View v){
        Button btnKonstan = (Button) findViewById(R.id.btnkonstan);
        Button btnRingan = (Button) findViewById(R.id.btnringan);
        Button btnSedang = (Button) findViewById(R.id.btnsedang);
        Button btnLambat = (Button) findViewById(R.id.btnlambat);
        Button btnDalam = (Button) findViewById(R.id.btndalam);

        // Same one-hot update as KlikKonstan, here selecting the second mode.
        if (flagBtnRingan == 0 ){
            btnRingan.setBackgroundResource(R.drawable.bgbuttonpilih);
            btnKonstan.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnSedang.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnLambat.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnDalam.setBackgroundResource(R.drawable.bgbuttonnotpilih);

            flagBtnKonstan = 0;
            flagBtnRingan = 1;
            flagBtnSedang = 0;
            flagBtnLambat = 0;
            flagBtnDalam = 0;
        }
    }

    public void KlikSedang(View v){
        Button btnKonstan = (Button) findViewById(R.id.btnkonstan);
        Button btnRingan = (Button) findViewById(R.id.btnringan);
        Button btnSedang = (Button) findViewById(R.id.btnsedang);
        Button btnLambat = (Button) findViewById(R.id.btnlambat);
        Button btnDalam = (Button) findViewById(R.id.btndalam);

        // Same one-hot update, selecting the third mode.
        if (flagBtnSedang == 0 ){
            btnSedang.setBackgroundResource(R.drawable.bgbuttonpilih);
            btnKonstan.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnRingan.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnLambat.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnDalam.setBackgroundResource(R.drawable.bgbuttonnotpilih);

            flagBtnKonstan = 0;
            flagBtnRingan = 0;
            flagBtnSedang = 1;
            flagBtnLambat = 0;
            flagBtnDalam = 0;
        }
    }

    public void KlikLambat(View v){
        Button btnKonstan = (Button) findViewById(R.id.btnkonstan);
        Button btnRingan = (Button) findViewById(R.id.btnringan);
        Button btnSedang = (Button) findViewById(R.id.btnsedang);
        Button btnLambat = (Button) findViewById(R.id.btnlambat);
        Button btnDalam = (Button) findViewById(R.id.btndalam);

        // Same one-hot update, selecting the fourth mode.
        if (flagBtnLambat == 0 ){
            btnLambat.setBackgroundResource(R.drawable.bgbuttonpilih);
            btnKonstan.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnRingan.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnSedang.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnDalam.setBackgroundResource(R.drawable.bgbuttonnotpilih);

            flagBtnKonstan = 0;
            flagBtnRingan = 0;
            flagBtnSedang = 0;
            flagBtnLambat = 1;
            flagBtnDalam = 0;
        }
    }

    public void KlikDalam(View v){
        Button btnKonstan = (Button) findViewById(R.id.btnkonstan);
        Button btnRingan = (Button) findViewById(R.id.btnringan);
        Button btnSedang = (Button) findViewById(R.id.btnsedang);
        Button btnLambat = (Button) findViewById(R.id.btnlambat);
        Button btnDalam = (Button) findViewById(R.id.btndalam);

        // Same one-hot update, selecting the fifth mode, whose pattern has the longest pulse and
        // gap.
        if (flagBtnDalam == 0){
            btnDalam.setBackgroundResource(R.drawable.bgbuttonpilih);
            btnKonstan.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnRingan.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnSedang.setBackgroundResource(R.drawable.bgbuttonnotpilih);
            btnLambat.setBackgroundResource(R.drawable.bgbuttonnotpilih);

            flagBtnKonstan = 0;
            flagBtnRingan = 0;
            flagBtnSedang = 0;
            flagBtnLambat = 0;
            flagBtnDalam = 1;
        }
    }

    public void KlikClose(View v){
        // finish() closes the screen, and System.exit(0) then ends the whole process.
        finish();
        System.exit(0);
    }


    public void KlikRate ( View view ) {
        // ACTION_VIEW with the store page address lets the system pick which installed app opens
        // the listing.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData( Uri.parse ( "https://play.google.com/store/apps/details?id=brica.vibrationformassage" ) );

        startActivity(intent);
    }
}
