/*
 * Launches MainActivity under Robolectric on a fixed phone-sized screen, prints its visible texts
 * depth first, and renders the decor view to a PNG. Native graphics mode is what makes the drawn
 * bitmap hold real pixels.
 */
package selbetra.chemicalstructuresquiz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does: builds MainActivity, prints the texts on screen and draws
 * the window into target/main-screen.png. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // setup() runs the create, start, resume and visible steps, so the list is built by the
        // time the activity is returned.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued main-looper tasks so that layout and any deferred UI updates finish
        // before the view is read.
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        // The bitmap takes the laid-out size of the decor view, which the w360dp-h800dp qualifier
        // keeps nonzero; a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist,
        // as it does in a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn into target/main-screen.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children, so hidden text
        // never prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print as well; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
