/*
 * Immutable key that pairs a label with a timestamp and compares by value, so equal keys find each
 * other in hash maps and sets.
 */
package app.database;

import androidx.annotation.NonNull;

public final class TagTimestampKey {
    public final @NonNull String label;
    /**
     * The field is boxed although the constructor takes a primitive long, so it is never null
     * after construction; equals and hashCode still handle null.
     */
    public final Long timestamp;

    public TagTimestampKey(@NonNull final String label, final long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TagTimestampKey)) return false;
        final TagTimestampKey other = (TagTimestampKey) obj;
        if (!this.label.equals(other.label)) return false;
        final Long otherTimestamp = other.timestamp;
        // Null-aware comparison in which two null timestamps count as equal.
        return this.timestamp != null ? this.timestamp.equals(otherTimestamp) : otherTimestamp == null;
    }

    @Override
    public final int hashCode() {
        int result = label.hashCode();
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        return result;
    }
}
