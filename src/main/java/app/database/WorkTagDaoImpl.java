/*
 * Reads the distinct tags stored for one work spec id from the worktag table through Room, and
 * keeps an insertion adapter on the same database for writing WorkTag rows.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

public final class WorkTagDaoImpl implements WorkTagDao {
    public final RoomDatabase database;
    public final WorkTagInsertAdapter insertAdapter;

    public WorkTagDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new WorkTagInsertAdapter(database);
    }

    public final ArrayList<String> getTagsByWorkSpecId(final String workSpecId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, which `=` never matches, so the list comes back empty.
        if (workSpecId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, workSpecId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = this.database.query(_statement);
        try {
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
