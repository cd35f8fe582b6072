/*
 * Checks two platform-facing pieces: the measurement service's API status, read through a blocking
 * coroutine bridge, and the search for a native library inside the app's own APK. The second test
 * writes a zip holding one library entry and points the application's sourceDir at it. It then
 * asks for the ABI list that contains the library, and for the entry picked from an ordered ABI
 * preference.
 */
package app.apk;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.measurement.MeasurementService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PlatformPiecesTest {
    @Test
    public void measurementStatusComesFromThePlatform() throws Exception {
        MeasurementService service = new MeasurementService.PlatformMeasurementService(RuntimeEnvironment.getApplication());
        // runBlocking drives the suspend call from Java by handing its continuation straight to
        // the service, and the service must report status 0 here.
        assertEquals(0, (int) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.getMeasurementApiStatus(continuation)));
    }

    @Test
    public void libraryIsFoundInTheApk() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/x86/libx.so"));
            zip.write(1);
            zip.closeEntry();
        }
        // Both lookups read the APK location from sourceDir, so it has to be set before either
        // call.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        assertArrayEquals(new String[] {"x86"},
                ApkLibraryUtils.findAbisWithLibrary(RuntimeEnvironment.getApplication(), "libx.so"));
        ApkLibraryUtils.ZipLibrary library = ApkLibraryUtils.findLibraryEntry(
                RuntimeEnvironment.getApplication(), new String[] {"arm64-v8a", "x86"}, "libx.so", new Logger());
        assertEquals("lib/x86/libx.so", library.entry.getName());
        library.zipFile.close();
    }
}
