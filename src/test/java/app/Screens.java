package app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PickedUriToEditor;
import com.belralin.photocolloage.activities.HomeActivity;
import com.belralin.photocolloage.activities.PhotoEditorActivity;
import com.google.android.ump.UserMessagingPlatform;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: run the main looper, wait for the consent answer, read and draw a screen. */
public final class Screens {
    private Screens() {}

    /** The photo editor as Home opens it for a picked picture (PickedUriToEditor's Intent). */
    public static PhotoEditorActivity openEditor(Uri picture) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new PickedUriToEditor(home).invoke(picture);
        Intent sent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoEditorActivity.class, sent).setup().visible().get();
    }

    /** Runs the main looper until the consent form has shown, or about 3 s have passed. */
    public static void awaitConsent() throws InterruptedException {
        int shown = UserMessagingPlatform.formsShown;
        for (int i = 0; i < 300 && UserMessagingPlatform.formsShown == shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The view of a list's row, after laying the list out tall enough to hold every row. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown TextViews, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void shot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
