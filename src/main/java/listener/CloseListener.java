package listener;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Closes the database a statement belongs to.
 */
public interface CloseListener {
    Object closeDatabase(SupportSQLiteStatement statement);
}
