package okhttp3;

import app.database.SqliteStatement;

/** A step run on a statement. */
public interface StatementStep {
    Object apply(SqliteStatement it);
}
