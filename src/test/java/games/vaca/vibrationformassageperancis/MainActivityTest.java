/*
 * Robolectric tests that drive MainActivity through its views and check what each action leaves
 * behind. The helpers find views by id or by their shown text, read which drawable resource a
 * background came from, and read the pattern recorded by the vibrator's shadow. Most tests click
 * through the shared activity, while the back-press test builds its own so that it can step the
 * lifecycle. A subclass counts ad requests so the interstitial test can see when a new one is
 * made.
 */
package games.vaca.vibrationformassageperancis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import java.security.Permission;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test begins with a freshly
     * set-up activity and shadow.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private final ShadowVibrator vibrator = shadowOf((android.os.Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    private int background(int id) {
        // Gives the drawable resource id the background was built from, so tests compare
        // R.drawable ids instead of drawable objects.
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private void click(String word) {
        ArrayList<View> found = new ArrayList<>();
        // Only the first match is clicked, so each word must pick out the intended button first;
        // if nothing matches, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * A repeat of 0 is checked alongside the pattern, and the closing stop click returns the
     * button to DÉBUT for the next call.
     */
    private void assertStartVibrates(long... pattern) {
        click("DÉBUT");
        assertArrayEquals(pattern, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        click("ARRÊTEZ");
    }

    private void assertSelected(int selected) {
        // Exactly one of the five mode buttons may carry the selected background; every other one
        // must show the not-selected drawable.
        for (int id : new int[] {R.id.btnkonstan, R.id.btnringan, R.id.btnsedang, R.id.btnlambat, R.id.btndalam}) {
            assertEquals(id == selected ? R.drawable.bgbuttonpilih : R.drawable.bgbuttonnotpilih, background(id));
        }
    }

    @Test
    public void opensOnKonstanWithTheBarAtZeroAndStartReady() {
        assertSelected(R.id.btnkonstan);
        assertEquals("0/100", view(R.id.txtnilaiseekbar).getText().toString());
        assertEquals("DÉBUT", view(R.id.btnstart).getText().toString());
        assertEquals(R.drawable.bgbuttonstart, background(R.id.btnstart));
    }

    @Test
    public void modeButtonsSelectTheirModeAndClickingItAgainChangesNothing() {
        // Ends on LÉGÈRE twice to show that a second click on the selected mode keeps the
        // selection unchanged.
        String[] words = {"CONSTANTE", "LÉGÈRE", "MOYENNE", "LENTE", "PROFONDE", "CONSTANTE", "LÉGÈRE", "LÉGÈRE"};
        int[] ids = {R.id.btnkonstan, R.id.btnringan, R.id.btnsedang, R.id.btnlambat, R.id.btndalam, R.id.btnkonstan,
                R.id.btnringan, R.id.btnringan};
        for (int i = 0; i < words.length; i++) {
            click(words[i]);
            assertSelected(ids[i]);
        }
        // With the bar still at 0, LÉGÈRE is expected to give 0, 30, 101.
        assertStartVibrates(0, 30, 101);
    }

    @Test
    public void startVibratesAndStopCancels() {
        click("DÉBUT");
        assertEquals("ARRÊTEZ", view(R.id.btnstart).getText().toString());
        assertEquals(R.drawable.bgbuttonstop, background(R.id.btnstart));
        // The default mode at bar 0 is expected to give 0, 6000, 1.
        assertArrayEquals(new long[] {0, 6000, 1}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());

        click("ARRÊTEZ");
        assertEquals("DÉBUT", view(R.id.btnstart).getText().toString());
        assertEquals(R.drawable.bgbuttonstart, background(R.id.btnstart));
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void leavingWithBackStopsTheVibration() {
        // A separate controller is used so the click, back press and pause, stop and destroy run
        // in order on one activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btnstart).performClick();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void barShowsItsValueAndSetsEachModesPattern() {
        ((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(40);
        assertEquals("40/100", view(R.id.txtnilaiseekbar).getText().toString());
        click("LÉGÈRE");
        // With the bar at 40 the last value is 61 here, against 101 for LÉGÈRE at 0; PROFONDE
        // below expects 161.
        assertStartVibrates(0, 30, 61);
        click("MOYENNE");
        assertStartVibrates(0, 100, 61);
        click("LENTE");
        assertStartVibrates(0, 200, 61);
        click("PROFONDE");
        assertStartVibrates(0, 500, 161);
    }

    @Test
    public void rateOpensTheStorePage() {
        click("NOTER");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=brica.vibrationformassage", intent.getDataString());
    }

    @Test
    public void closeFinishesAndExitsWithZero() {
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // System.exit is intercepted: checkExit records the code and throws so the JVM keeps
        // running, and the empty checkPermission lets the old manager be put back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            click("FERMER");
        } catch (RuntimeException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        assertEquals(0, status[0]);
    }

    public static class CountingRequests extends MainActivity {
        /**
         * Counts every call to getAdRequest made through this activity.
         */
        int requests;

        @Override
        public AdRequest getAdRequest() {
            requests++;
            return super.getAdRequest();
        }
    }

    @Test
    public void interstitialShowsOnlyWhenLoadedAndTheNextIsRequestedOnClose() {
        CountingRequests counting = Robolectric.setupActivity(CountingRequests.class);
        counting.displayInterstitial();
        // Two requests are expected at this point; the stub's show() calls onAdClosed at once, so
        // any request made on close is counted here.
        assertEquals(2, counting.requests);

        // Sets the stub interstitial's loaded flag to false so displayInterstitial finds no ad
        // loaded; the count must stay at 2.
        ReflectionHelpers.setField(ReflectionHelpers.getField(counting, "interstitial"), "loaded", false);
        counting.displayInterstitial();
        assertEquals(2, counting.requests);
    }
}
