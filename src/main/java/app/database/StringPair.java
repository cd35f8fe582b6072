/*
 * Holds two non-null strings immutably; because equals and hashCode are not overridden, pairs
 * compare by identity.
 */
package app.database;

import androidx.annotation.NonNull;

public final class StringPair {
    @NonNull
    public final String first;
    @NonNull
    public final String second;

    public StringPair(@NonNull final String first, @NonNull final String second) {
        this.first = first;
        this.second = second;
    }
}
