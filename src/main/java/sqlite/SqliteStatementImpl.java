package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The statements the database hands out; callers only cast to it.
 */
public abstract class SqliteStatementImpl implements SupportSQLiteStatement {
}
