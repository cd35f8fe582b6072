/*
 * Constructing one copies the given list into a new ArrayList that is not kept; a null list
 * throws.
 */
package app.util;

import java.util.ArrayList;

public final class FloatListCopier {
    public FloatListCopier(ArrayList origin) {
        new ArrayList<>(origin);
    }
}
