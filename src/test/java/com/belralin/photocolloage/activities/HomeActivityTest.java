/*
 * Robolectric tests for the home screen, run with native graphics so that real bitmaps are decoded
 * and scaled. Setup resets the ad helpers and installs the test picture store, clears the static
 * bitmap fields that the effect screens read, and opens Home the way the splash and the language
 * guide do. The helpers tap a tool row or button and then answer the selector that Home started
 * for a result, as the selectors do, with a "photos" string list. The tests then check the toast,
 * the next started screen, its extras and the bitmap left in the target screen's static field.
 * Some loads finish off the UI thread, so awaitStarted polls until a screen appears.
 */
package com.belralin.photocolloage.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.ad.InterstitialManager;
import com.belralin.photocolloage.photoselector.CollagePhotoSelectorActivity;
import com.belralin.photocolloage.photoselector.PhotoSelectorActivity;
import com.belralin.photocolloage.templates.TemplatesMainActivity;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import app.Screens;
import app.TestPictures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    /**
     * This ad unit id is passed to InterstitialManager.loadInterstitial in the gallery test.
     */
    static final String PLACEMENT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private HomeActivity home;

    @Before
    public void open() throws Exception {
        Screens.resetAds();
        TestPictures.install();
        // These static fields can outlive a test, so they are cleared here. That way each
        // kept-bitmap supplier only sees the bitmap loaded by the current test.
        RemoveBgActivity.sourceBitmap = SplashActivity.sourceBitmap = BodyActivity.sourceBitmap = null;
        DripActivity.sourceBitmap = PortraitActivity.sourceBitmap = BlurActivity.sourceBitmap = null;
        BorderActivity.bitmap = NeonActivity.previewBitmap = null;
        // The Intent the splash and the language guide send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
    }

    private Uri picture(String name, int width, int height) throws Exception {
        // The picture file is created in the cache dir and then registered with TestPictures,
        // which yields the Uri that the selectors hand back.
        return TestPictures.add(TestPictures.make(home.getCacheDir(), name, width, height));
    }

    /** Taps tool row [row] and picks [photo] in the one-photo selector. */
    private void pickForRow(int row, Uri photo) {
        Screens.row(home.findViewById(R.id.recyclerView), row).findViewById(R.id.container).performClick();
        answer(PhotoSelectorActivity.class, Activity.RESULT_OK, photo);
    }

    /** The selector Home just started for a result. */
    private Intent selector(Class<?> selector) {
        // Robolectric records startActivityForResult in both the for-result queue and the plain
        // started queue.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(selector.getName(), asked.intent.getComponent().getClassName());
        // Taking the same intent from the plain queue as well empties it, so later
        // getNextStartedActivity checks only see screens started after this point.
        assertSame(asked.intent, shadowOf(home).getNextStartedActivity());
        return asked.intent;
    }

    /** Answers the selector Home started for a result as the photo selectors do. */
    private void answer(Class<?> selector, int resultCode, Uri... picks) {
        Intent asked = selector(selector);
        ArrayList<String> photos = new ArrayList<>();
        for (Uri pick : picks) photos.add(pick.toString());
        // A list of Uri strings under "photos" is the shape the photo selectors answer with; with
        // no picks the list is empty.
        shadowOf(home).receiveResult(asked, resultCode, new Intent().putStringArrayListExtra("photos", photos));
    }

    /** The screen the loader starts on the UI thread, waited for up to 10 s. */
    private Intent awaitStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the intent out
        // of the polling condition.
        Screens.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no screen started", next[0]);
        return next[0];
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        // Comparing "WxH" strings makes a failure show both dimensions at once.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** Row [row] with a 2000x1000 photo: the toast, then [screen] with the photo at 1024x512 in [kept] and the cut-out input. */
    private Intent opens(int row, Class<?> screen, Supplier<Bitmap> kept) throws Exception {
        // The picture is 2000x1000, a 2:1 ratio.
        pickForRow(row, picture("wide.png", 2000, 1000));
        assertEquals(home.getString(R.string.progress_message), ShadowToast.getTextOfLatestToast());
        Intent started = awaitStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // A 2000x1000 picture comes back as 1024x512: the longer side drops to 1024 and the 2:1
        // ratio is kept. The 800x600 case further down keeps its size.
        assertSize(1024, 512, kept.get());
        // The same scaled picture is also written as temp_original_bitmap.png in the files dir.
        assertSize(1024, 512, BitmapFactory.decodeFile(new File(home.getFilesDir(), "temp_original_bitmap.png").getPath()));
        return started;
    }

    @Test
    public void removeBgRowOpensRemoveBgFromHome() throws Exception {
        // Only the remove-background and splash rows are checked for the "openFromHome" extra.
        assertEquals("openFromHome", opens(0, RemoveBgActivity.class, () -> RemoveBgActivity.sourceBitmap).getStringExtra("openFrom"));
    }

    @Test
    public void bgSplashRowOpensSplashFromHome() throws Exception {
        assertEquals("openFromHome", opens(1, SplashActivity.class, () -> SplashActivity.sourceBitmap).getStringExtra("openFrom"));
    }

    @Test
    public void backgroundRowOpensBody() throws Exception {
        opens(2, BodyActivity.class, () -> BodyActivity.sourceBitmap);
    }

    @Test
    public void dripRowOpensDrip() throws Exception {
        opens(3, DripActivity.class, () -> DripActivity.sourceBitmap);
    }

    @Test
    public void arrangeRowOpensPortrait() throws Exception {
        opens(4, PortraitActivity.class, () -> PortraitActivity.sourceBitmap);
    }

    @Test
    public void cutFrameRowOpensBorder() throws Exception {
        opens(5, BorderActivity.class, () -> BorderActivity.bitmap);
    }

    @Test
    public void wingsRowOpensNeon() throws Exception {
        opens(6, NeonActivity.class, () -> NeonActivity.previewBitmap);
    }

    @Test
    public void blurRowOpensBlur() throws Exception {
        // Row 7 is skipped because it opens the collage selector rather than loading a photo; see
        // the freestyle test.
        opens(8, BlurActivity.class, () -> BlurActivity.sourceBitmap);
    }

    /** A picked file that is no picture: each row that loads a photo says so and opens nothing. */
    @Test
    public void aFileThatIsNoPictureOpensNothingAndSaysSo() throws Exception {
        File notes = new File(home.getCacheDir(), "notes.png");
        // The file has a picture name but holds text, so decoding it fails.
        java.nio.file.Files.write(notes.toPath(), "not a picture".getBytes());
        Uri picked = TestPictures.add(notes);
        String failed = home.getString(R.string.picture_failed);
        for (int row : new int[]{0, 1, 2, 3, 4, 5, 6, 8}) {
            pickForRow(row, picked);
            // The failure toast comes from the background load, so the test waits for it instead
            // of reading it at once.
            Screens.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("row " + row, failed, ShadowToast.getTextOfLatestToast());
            // Returning null here also means that no screen is left queued for the next row's
            // pass.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void exifTurnsThePhotoAndSmallPhotosKeepTheirSize() throws Exception {
        File jpeg = TestPictures.make(home.getCacheDir(), "turned.jpg", 2000, 1000);
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // ORIENTATION_ROTATE_90 on a 2000x1000 JPEG means the decoded picture must be turned
        // before use.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        pickForRow(3, TestPictures.add(jpeg));
        awaitStarted();
        Bitmap turned = DripActivity.sourceBitmap;
        // 2000x1000 scales to 1024x512, and turning it a quarter swaps the sides to 512x1024.
        assertSize(512, 1024, turned);
        // Turned a quarter clockwise: the red left half is now on top.
        assertTrue(Color.red(turned.getPixel(256, 100)) > 200 && Color.blue(turned.getPixel(256, 100)) < 60);
        assertTrue(Color.blue(turned.getPixel(256, 900)) > 200 && Color.red(turned.getPixel(256, 900)) < 60);

        pickForRow(3, picture("small.png", 800, 600));
        awaitStarted();
        // 800x600 is already within the limit, so it is kept at its own size.
        assertSize(800, 600, DripActivity.sourceBitmap);
    }

    /** What ActivityCallbackHub does with 1-9 picks: hand them to the launcher's callback. */
    private Intent collageFrom(List<Uri> picks) {
        // This calls the multi-photo launcher's callback directly with Uris, skipping the selector
        // result path that the hub test below takes.
        home.selectMultiLauncher.getCallback().invoke(picks);
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        // Only the first three entries are compared, so the list passed in must hold at least
        // three picks.
        assertEquals(Arrays.asList(picks.get(0).toString(), picks.get(1).toString(), picks.get(2).toString()),
                collage.getStringArrayListExtra("photos"));
        // The true default makes the check fail if the extra is absent.
        assertFalse(collage.getBooleanExtra("is_shape", true));
        return collage;
    }

    private List<Uri> threePictures() throws Exception {
        return Arrays.asList(picture("a.png", 40, 30), picture("b.png", 40, 30), picture("c.png", 40, 30));
    }

    @Test
    public void freestyleRowPicksPhotosForAScrapbook() throws Exception {
        // Row 7 first starts the one-photo selector, and pickForRow answers it. The picked photo
        // is not used; the progress toast and the collage selector follow.
        pickForRow(7, picture("ignored.png", 40, 30));
        assertEquals(home.getString(R.string.progress_message), ShadowToast.getTextOfLatestToast());
        selector(CollagePhotoSelectorActivity.class);
        // The freestyle row marks the collage as a scrapbook, while the gallery button below sets
        // is_scrap_book to false.
        assertTrue(collageFrom(threePictures()).getBooleanExtra("is_scrap_book", false));
    }

    /** A tap on a Home button (ViewClickHandler kind 1). */
    private void tap(int button) {
        home.findViewById(button).performClick();
    }

    private void tapGallery() {
        tap(R.id.gallery_btn);
    }

    @Test
    public void galleryButtonPicksPhotosForAGridCollageWithOrWithoutAnAd() throws Exception {
        tapGallery();
        selector(CollagePhotoSelectorActivity.class);
        assertFalse(collageFrom(threePictures()).getBooleanExtra("is_scrap_book", true));

        // With AdFill.fill set, the interstitial load succeeds, so the next gallery tap has an ad
        // to show.
        AdFill.fill = true;
        Screens.idleFor(20_000);
        InterstitialManager.loadInterstitial(home, PLACEMENT);
        Screens.idleFor(100);
        int shown = InterstitialAd.shown;
        List<Object> duringShow = new ArrayList<>();
        // peekNextStartedActivity leaves the queue intact while recording what was started during
        // the ad, so selector() can still consume the intent afterwards.
        AdFill.whileShowing = () -> duringShow.add(shadowOf(home).peekNextStartedActivity());
        tapGallery();
        assertEquals(shown + 1, InterstitialAd.shown);
        // The ad shows first; the selector starts only once it is dismissed.
        assertEquals(1, duringShow.size());
        assertNull(duringShow.get(0));
        selector(CollagePhotoSelectorActivity.class);
    }

    @Test
    public void collageSelectorsAnswerGoesThroughTheHub() throws Exception {
        tapGallery();
        List<Uri> picks = threePictures();
        // This answer goes through the activity result, not the launcher callback, and still
        // reaches CollageActivity with all three photos.
        answer(CollagePhotoSelectorActivity.class, Activity.RESULT_OK, picks.toArray(new Uri[0]));
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(3, collage.getStringArrayListExtra("photos").size());

        tapGallery();
        Uri[] ten = new Uri[10];
        Arrays.fill(ten, picks.get(0));
        // Ten picks exceed the limit of 9, so Home shows limit_info formatted with 9 and starts
        // nothing.
        answer(CollagePhotoSelectorActivity.class, Activity.RESULT_OK, ten);
        // The limit toast is posted, so the looper is idled before the toast is read.
        Screens.idleFor(100);
        assertEquals(home.getString(R.string.limit_info, 9), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        tapGallery();
        // An OK result with an empty photo list also starts nothing.
        answer(CollagePhotoSelectorActivity.class, Activity.RESULT_OK);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void editorButtonOpensThePickedPhotoInTheEditor() throws Exception {
        tap(R.id.editor_btn);
        // A cancelled result opens no editor.
        answer(PhotoSelectorActivity.class, Activity.RESULT_CANCELED);
        assertNull(shadowOf(home).getNextStartedActivity());

        Uri photo = picture("edit.png", 40, 30);
        tap(R.id.editor_btn);
        answer(PhotoSelectorActivity.class, Activity.RESULT_OK, photo);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the Uri itself as a Parcelable under "SELECTED_PHOTOS", unlike the
        // string list that the collage screen gets.
        assertEquals(photo, editor.getParcelableExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void cameraButtonOpensTheCamera() {
        tap(R.id.camera_btn);
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsControlOpensSettings() {
        tap(R.id.settings_btn);
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The templates button: from API 29 on it asks for CAMERA only. */
    private void tapTemplates() {
        tap(R.id.templates_btn);
    }

    @Test
    public void templatesOpenOnlyWithTheCameraGranted() {
        // With CAMERA granted, the templates screen starts straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapTemplates();
        assertEquals(TemplatesMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tapTemplates();
        // With CAMERA denied, Dexter starts its own activity to ask for it.
        Intent asking = shadowOf(home).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), asking.getComponent().getClassName());
        // A second tap while Dexter is asking is an error: a toast.
        tapTemplates();
        assertEquals(home.getString(R.string.operation_failed_please_check_and_retry), ShadowToast.getTextOfLatestToast());

        // Dexter's activity is built from the intent it was started with, so it makes the
        // permission request and gives the request code to answer.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, asking).setup().get();
        int code = shadowOf(dexter).getLastRequestedPermission().requestCode;
        // Anything queued while Dexter started is drained, so the final null check only reflects
        // what the denial triggers.
        shadowOf(home).getNextStartedActivity();
        dexter.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Screens.idleFor(100);
        // After a denial, no templates screen opens.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
