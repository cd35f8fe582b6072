package app.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple default factory that creates new {@link ArrayList}s.
 */
public final class ListFactory implements Pools.Factory<List> {

    @NonNull
    @Override
    public List create() {
        // Builds a new empty ArrayList on every call; nothing is shared.
        return new ArrayList<>();
    }
}
