package app.database;

import java.util.List;

public interface WorkTagDao {
    /**
     * The distinct tags of one work spec.
     */
    List<String> getTagsByWorkSpecId(String workSpecId);
}
