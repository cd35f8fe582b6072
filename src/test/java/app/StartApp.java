/*
 * Each pass builds the activity named by the current Intent, lets the main looper run, records
 * that screen through Screens, then follows the next Intent the activity started; the walk stops
 * when none was started or after ten screens.
 */
package app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the launcher activity, follows the screens the app opens by
 * itself, prints each one's class and texts and writes its PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of 10 ends the walk even if screens keep starting one another.
        for (int n = 1; intent != null && n <= 10; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            // Only the launcher screen waits for the consent form.
            if (n == 1) Screens.awaitConsent();
            // Delayed main-looper work due within six seconds runs before the screen is read.
            Screens.idleFor(6000);
            System.out.println("SCREEN " + n + ": " + type.getName());
            System.out.println("  texts: " + Screens.texts(activity.getWindow().getDecorView()));
            File png = new File("target/screens/" + n + "-" + type.getSimpleName() + ".png");
            Screens.shot(activity, png);
            System.out.println("  png: " + png);
            // Null when this activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
