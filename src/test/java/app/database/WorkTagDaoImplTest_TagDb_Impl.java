/*
 * Supplies the concrete TagDb that Room instantiates. Its open helper's version-1 callback creates
 * the WorkTag table with a composite key, and its invalidation tracker watches that one table.
 * Upgrades and table clearing do nothing, so the schema exists only as it is created on first
 * open.
 */
package app.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** What Room's compiler would generate for TagDb: one WorkTag table. */
public final class WorkTagDaoImplTest_TagDb_Impl extends WorkTagDaoImplTest.TagDb {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The name comes from the configuration; the in-memory builder leaves it null, which keeps
        // the database in memory.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // The composite key lets one tag attach to many work specs while allowing
                        // each (tag, work_spec_id) pair only once.
                        db.execSQL("CREATE TABLE WorkTag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL,"
                                + " PRIMARY KEY(tag, work_spec_id))");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {}
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // WorkTag is the only table whose changes are tracked.
        return new InvalidationTracker(this, "WorkTag");
    }

    @Override
    public void clearAllTables() {}
}
