/*
 * Exposes the constant DEFAULT_TYPE = 0 on a subclass of StorageInit.
 */
package app.filter;

import storage.StorageInit;

public final class FilterTypes extends StorageInit {
    public static final int DEFAULT_TYPE = 0;
}
