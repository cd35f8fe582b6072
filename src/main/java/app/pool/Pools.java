package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

/** Provides factory methods for pools of poolable items. */
public final class Pools {

    /**
     * Creates a simple non synchronized pool of the given maximum size with the given factory and a
     * resetter that does nothing.
     *
     * @see Factory
     * @see SimplePool
     * @param max The maximum number of elements to allow in the pool.
     * @param factory The factory to create the items.
     * @param <T> The type of the items to pool.
     */
    @NonNull
    public static <T> ResettingPool<T> createPool(int max, @NonNull Factory<T> factory) {
        // The backing pool keeps at most max idle items; acquire creates more when empty.
        SimplePool<T> pool = new SimplePool<>(max);
        // The no-op resetter can always be cast safely to Resetter<T>.
        Resetter<T> resetter = (Resetter<T>) noOpResetter;
        return new ResettingPool<>(pool, factory, resetter);
    }


    /**
     * An interface that defines the mechanism by which objects in pool can be reset to their default
     * state.
     *
     * @param <T> The type to be reset.
     */
    public interface Resetter<T> {
        /**
         * Resets the given object to its default state.
         *
         * @param object The object to reset.
         */
        void reset(@NonNull T object);
    }



    /**
     * An interface implemented by objects that can be reused in a {@link Pool}.
     */
    public interface Poolable {
        /** Returns the {@link StateVerifier} associated with this object. */
        @NonNull
        StateVerifier.DefaultVerifier getVerifier();
    }

    /**
     * A factory used by a {@link Pool} to create new instances.
     *
     * @param <T> The type to create.
     */
    public interface Factory<T> {
        /** Returns a new instance of type T. */
        T create();
    }

    /**
     * Wraps the given {@link Pool}, creating new instances when the pool is empty and resetting
     * instances when they are released.
     *
     * @param <T> The type fo pool element.
     */
    public static final class ResettingPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> delegate;


        public ResettingPool(@NonNull SimplePool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null from the delegate means the pool is empty, so the factory makes a new
            // instance.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }

            // Cleared on every acquire so throwIfRecycled passes while the caller holds the item.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().released = false;
            }

            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Flagged released before resetting and before the delegate takes it back.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().released = true;
            }

            // Reset runs even if the delegate then declines the instance; its answer is returned
            // unchanged.
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";

    /**
     * Shared by every createPool call; it ignores its argument, so one instance serves any item
     * type.
     */
    public static final Resetter<Object> noOpResetter =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                }
            };

}
