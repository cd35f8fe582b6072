/*
 * Holds one process-wide concurrent map, shared through the public static requestMap field.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class LoadRegistry {
    public static final ConcurrentHashMap requestMap = new ConcurrentHashMap();
}
