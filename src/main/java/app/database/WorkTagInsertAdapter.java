/*
 * Supplies Room's insertion adapter with the WorkTag insert SQL and binds each entity's two
 * fields; INSERT OR IGNORE skips a row that would break a table constraint instead of failing the
 * insert.
 */
package app.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkTagInsertAdapter extends EntityInsertionAdapter {
    public WorkTagInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
                        final Object item) {
        // Any item that is not a WorkTag throws ClassCastException; null fields are bound as SQL
        // NULL at the column positions tag=1, work_spec_id=2.
        final WorkTag entity = (WorkTag) item;
        if (entity.tag == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.tag);
        }
        if (entity.workSpecId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.workSpecId);
        }
    }
}
