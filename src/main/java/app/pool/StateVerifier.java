package app.pool;

/**
 * Helper class to ensure that {@link Pools.Poolable Poolables} are not
 * used while in the pool.
 */
public abstract class StateVerifier {

    /**
     * Simple implementation of {@link StateVerifier} that is thread safe to help us detect that a
     * {@link Pools.Poolable} was being used or modified by an external caller, after being returned
     * to the pool.
     */
    public static final class DefaultVerifier extends StateVerifier {
        /**
         * Volatile so a release on one thread is seen by throwIfRecycled on another.
         */
        public volatile boolean released;

        /** Throws an exception if the parent {@link Pools.Poolable} has been returned to the pool. */
        public final void throwIfRecycled() {
            // True from release until the next acquire.
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
