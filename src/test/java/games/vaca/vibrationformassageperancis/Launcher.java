// The host's part: Robolectric opens MainActivity through its lifecycle and the screen it shows is
// written to target/screen.png. Run it with: mvn -q test -Dtest=Launcher
package games.vaca.vibrationformassageperancis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // setupActivity has already laid the window out, so its size is not zero; createBitmap
        // throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, as it does after a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
