package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A resetter that clears pooled lists.
 */
public final class ListResetter implements Pools.Resetter<List> {
    @Override
    public void reset(@NonNull List object) {
        // Clearing ensures a reused list starts with no elements.
        object.clear();

    }
}
