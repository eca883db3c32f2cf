package app.pool;

import android.util.Log;

/**
 * Object pools that fall back to a factory when empty and mark Poolable objects on the way in and
 * out.
 */
public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public interface Poolable {
        a3.d_2.a_2 getStateHolder();
    }

    public interface Factory<T> {
        T createInstance();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public static <T> FactoryPool<T> create(int maxPoolSize, Factory<T> factory) {
        p0.e_2<T> pool = new p0.e_2<>(maxPoolSize);
        // The cast is allowed because the shared resetter ignores its argument.
        Resetter<T> resetter = (Resetter<T>) NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements p0.d_2<T> {
        public final p0.d_2<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(p0.e_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T b() {
            T result = pool.b();
            if (result == null) {
                result = factory.createInstance();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().a = false;
            }
            return result;
        }

        /**
         * Release: sets the Poolable flag and resets before the pool takes the instance; returns
         * the pool's own result.
         */
        @Override
        public boolean a(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().a = true;
            }
            resetter.reset(instance);
            return pool.a(instance);
        }
    }
}
