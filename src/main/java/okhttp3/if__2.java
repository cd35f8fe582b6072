package okhttp3;

import app.database.SqliteStatement;

/** A step run on a statement. */
public interface if__2 {
    Object do__5(SqliteStatement it);
}
