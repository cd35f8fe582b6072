/*
 * Checks the WorkTag insert adapter and DAO against an in-memory Room database built from the
 * empty TagDb class. Four inserts include one repeated pair. Reading back the tags of w1 must give
 * exactly a and b; both sides are compared as sets, so order and repeats are ignored.
 */
package app.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WorkTagDaoImplTest {
    /**
     * Room creates this abstract class through the _Impl subclass it looks up by name in the same
     * package.
     */
    public abstract static class TagDb extends RoomDatabase {}

    @Test
    public void insertedTagsComeBackForTheirWorkSpec() {
        RoomDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TagDb.class)
                .allowMainThreadQueries().build();
        WorkTagInsertAdapter adapter = new WorkTagInsertAdapter(db);
        adapter.insert(new WorkTag("a", "w1"));
        adapter.insert(new WorkTag("b", "w1"));
        // The repeated (a, w1) pair must not throw; the set comparison ignores how many rows it
        // leaves.
        adapter.insert(new WorkTag("a", "w1"));
        adapter.insert(new WorkTag("c", "w2"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")),
                new HashSet<>(new WorkTagDaoImpl(db).getTagsByWorkSpecId("w1")));
        db.close();
    }
}
