package androidx.room;

/**
 * Cast to only; declares nothing.
 */
public final class StatementHolder {
}
