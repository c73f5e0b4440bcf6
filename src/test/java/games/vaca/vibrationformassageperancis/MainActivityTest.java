package games.vaca.vibrationformassageperancis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    private int background(int id) {
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private void assertSelected(int selected) {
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
}
