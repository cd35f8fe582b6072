/*
 * Filters directory listings, accepting a file only when its name begins with the stored prefix,
 * compared case-sensitively.
 */
package app.apk;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {

  public final String prefix;

  public PrefixFilenameFilter(final String prefix) {
    this.prefix = prefix;
  }

  @Override
  public boolean accept(final File dir, final String filename) {
    return filename.startsWith(this.prefix);
  }
}
