package storage;

import android.os.Environment;

/**
 * Has no members; loading the class only runs the static query, whose result is discarded.
 */
public class StorageInit
{
    // Queries the external storage directory once when the class is loaded
    static {
        Environment.getExternalStorageDirectory();
    }
}
