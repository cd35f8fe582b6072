/*
 * Locates native libraries packed inside the app's APKs. getApkPaths lists the base APK followed
 * by any split APKs, and both search methods open each of those paths as a zip.
 * findAbisWithLibrary collects every ABI directory under lib that holds the given library.
 * findLibraryEntry returns the first entry that matches a caller-ordered ABI list and leaves its
 * zip open for the caller. closeQuietly releases the zips that yield nothing.
 */
package app.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkLibraryUtils implements LibrarySource {
  public static String[] findAbisWithLibrary(Context context, String libPath)
  {
    // The single capture group takes the ABI directory name: for the entry lib/arm64-v8a/libfoo.so
    // and libPath libfoo.so, group 1 is arm64-v8a.
    String soPattern = "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libPath;
    Pattern pattern = Pattern.compile(soPattern);
    // A set merges ABIs found in several APKs, so the result has no duplicates and no defined
    // order; it is empty when nothing matches.
    HashSet abis = new HashSet ();
    String[] apkPaths = ApkLibraryUtils.getApkPaths(context);
    for (int k = 0; k < apkPaths.length; k++) {
      String apkPath = apkPaths[k];
      ZipFile zipFile;
      try {
        // An APK that fails to open is skipped.
        zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
      }
      catch (IOException e) {
        continue;
      }
      Enumeration entries = zipFile.entries();
      while (entries.hasMoreElements()) {
        Matcher matcher = pattern.matcher(((ZipEntry)entries.nextElement()).getName());
        if (matcher.matches()) {
          String abi = matcher.group(1);
          abis.add(abi);
        }
      }
      ApkLibraryUtils.closeQuietly(zipFile);
    }
    String[] result = new String[abis.size()];
    return (String[])abis.toArray(result);
  }

  public static ZipLibrary findLibraryEntry(Context context, String[] abis, String libPath, Logger logger)
  {
    String[] apkPaths = ApkLibraryUtils.getApkPaths(context);
    int apkCount = apkPaths.length;
    // The loop has no condition; it ends through the null return once k reaches the APK count.
    for (int k = 0; ; k++) {
      if (k >= apkCount) return null;
      String apkPath = apkPaths[k];
      ZipFile zipFile = null;
      // opening the APK is attempted up to five times
      for (int attempt = 0; attempt < 5; attempt++) {
        try { 
            zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            break;
        }
        catch (IOException exception) {
            continue;
        }
      }

      if (zipFile != null) {
        for (int n = 0; n < 5; n++) {
            String[] candidates = abis;
            int abiCount = candidates.length;
            // ABIs are tried in the order given, so the caller's first preference wins within an
            // APK, and earlier APKs win over later ones.
            for (int a = 0; a < abiCount; a++) {
              String abi = candidates[a];
              String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libPath;
              logger.getClass();
              Logger.log("Looking for %s in APK %s...", new Object[] { entryPath, apkPath});
              ZipEntry entry = zipFile.getEntry(entryPath);
              if (entry != null)
              {
                  // The zip stays open here; the returned ZipLibrary holds it and the caller must
                  // close it.
                  return new ZipLibrary(zipFile, entry);
              }
            }
          }
      }
      // Reached when no entry matched or when every open attempt failed, in which case zipFile is
      // null and is ignored.
      ApkLibraryUtils.closeQuietly(zipFile);
      continue;
    }
  }

  public static String[] getApkPaths(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    String[] source = applicationInfo.splitSourceDirs;
    if (source == null || source.length == 0) {
      return new String[] {applicationInfo.sourceDir};
    }
    // The base APK comes first; with two splits the result has three paths, and the splits sit at
    // indexes 1 and 2.
    String[] result = new String[source.length + 1];
    result[0] = applicationInfo.sourceDir;
    System.arraycopy(source, 0, result, 1, source.length);
    return result;
  }

  public static void closeQuietly(Closeable stream)
  {
    if (stream != null)
      try { 
        stream.close();
      }
      catch (IOException e) {
      }
  }

  public static final class ZipLibrary
  {
    public final ZipFile zipFile;
    public final ZipEntry entry;

    public ZipLibrary(ZipFile zipFile, ZipEntry zipEntry)
    {
      this.zipFile = zipFile;
      this.entry = zipEntry;
    }
  }
}
