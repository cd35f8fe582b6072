/*
 * Declares an empty interface and suppresses Android lint's unknown-nullness check on it.
 */
package app.database;

import android.annotation.SuppressLint;

@SuppressLint("UnknownNullness")
public interface NullnessMarker {
}
