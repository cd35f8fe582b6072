/*
 * Holds one static raw HashSet shared by every caller in the process.
 */
package pathutil;

import java.util.HashSet;

public final class SetHolder {
  public static final HashSet sharedSet = new HashSet();
}
