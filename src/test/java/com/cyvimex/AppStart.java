/*
 * Robolectric check that launches the app through its splash screen against the local test server,
 * lets pending replies arrive, then prints every visible text of the main screen and saves the
 * screen as a PNG.
 */
package com.cyvimex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvimex.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;


/**
 * Starts the app as the launcher does, against the backend stand-in: prints what the main screen shows and writes
 * target/main.png. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Prepares the test server and app state before anything sends a request.
        StandIn.start();
        Activity main = Robolectric.buildActivity(MainActivity.class, StandIn.launch()).setup().visible().get();
        // Runs the main looper once; the sleep gives replies on other threads time to arrive, and
        // the second pass delivers them to the screen.
        StandIn.await(() -> true);
        Thread.sleep(1000);
        StandIn.await(() -> true);
        View decor = main.getWindow().getDecorView();
        System.out.println("Main screen shows:");
        print(decor);
        // The qualifiers give 360×640 dp at xhdpi (density 2), which is 720×1280 px for a
        // full-screen decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main.png");
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
