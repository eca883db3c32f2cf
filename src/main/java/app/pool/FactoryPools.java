/*
 * Wraps an androidx SimplePool so that acquire creates a new object from the factory when the pool
 * is empty, Poolable objects get their released flag set on each hand-out and return, and a
 * Resetter runs on each object before it goes back into the pool.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public interface Poolable {
        StateVerifier getStateHolder();
    }

    public interface Factory<T> {
        T createInstance();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public static <T> FactoryPool<T> create(int maxPoolSize, Factory<T> factory) {
        // maxPoolSize caps how many released objects are kept; SimplePool rejects a size of zero
        // or less with IllegalArgumentException.
        Pools.SimplePool<T> pool = new Pools.SimplePool<>(maxPoolSize);
        // The unchecked cast is harmless because the no-op resetter never touches its argument.
        Resetter<T> resetter = (Resetter<T>) NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.SimplePool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.createInstance();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The flag is cleared for both reused and newly created objects.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().isReleased = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().isReleased = true;
            }
            resetter.reset(instance);
            // Returns false when the pool is already full, in which case the object is dropped
            // after being marked and reset; SimplePool throws IllegalStateException if the same
            // instance is already in the pool.
            return pool.release(instance);
        }
    }
}
