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
import com.belralin.photocolloage.ad.AdClickTracker;
import com.belralin.photocolloage.ad.AdsBootstrap;
import com.belralin.photocolloage.ad.InterstitialManager;
import com.belralin.photocolloage.ad.OpenAdManager;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.UserMessagingPlatform;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    /** Runs the main looper until done holds, or about 10 s have passed (work on other threads goes on meanwhile). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the consent form has shown. */
    public static void awaitConsent() throws InterruptedException {
        int shown = UserMessagingPlatform.formsShown;
        waitFor(() -> UserMessagingPlatform.formsShown != shown);
    }

    /** Puts the ads as a fresh start has them: the stand-in unfilled, no slot, show, click or consent yet. */
    public static void resetAds() throws Exception {
        AdFill.reset();
        InterstitialAd.shown = 0;
        AppOpenAd.shown = 0;
        InterstitialManager.loadingSlots.clear();
        InterstitialManager.readySlots.clear();
        InterstitialManager.lastShownTime = 0;
        OpenAdManager.clickCount = 0;
        OpenAdManager.loadTime = 0;
        OpenAdManager.isLoadingAd = false;
        OpenAdManager.isAdShowing = false;
        Field clicked = AdClickTracker.class.getDeclaredField("clicked");
        clicked.setAccessible(true);
        ((Map<?, ?>) clicked.get(null)).clear();
        Field started = AdsBootstrap.class.getDeclaredField("started");
        started.setAccessible(true);
        started.setBoolean(null, false);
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
        TestPictures.save(bitmap, file);
    }
}
