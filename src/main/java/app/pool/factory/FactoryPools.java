/*
 * Builds object pools that create a new instance through a Factory whenever the wrapped pool is
 * empty, and run a Resetter on every release. FactoryPool wraps any Pools.Pool: acquire takes a
 * pooled instance or creates one, and release resets the instance and offers it back. For Poolable
 * instances it also sets the verifier's isReleased flag, to false on acquire and true on release.
 */
package app.pool.factory;

import android.support.v4.util.Pools;

import android.util.Log;

import java.util.List;

public final class FactoryPools {
    public static final Resetter<Object> EMPTY_RESETTER = new EmptyResetter();

    /**
     * Every pool built here shares the resetter EMPTY_RESETTER; the cast drops its Object type parameter.
     */
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
        // The synchronized pool keeps at most size idle instances.
        return build(new Pools.SynchronizedPool(size), factory, (Resetter) EMPTY_RESETTER);
    }

    public static <T> Pools.Pool<List<T>> threadSafeList() {
        // List pools get a fixed capacity of 20 and use ListResetter instead of the empty
        // resetter.
        return build(new Pools.SynchronizedPool(20), new ListFactory(), new ListResetter());
    }

    public static <T> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getVerifier();
    }

    public interface Resetter<T> {
        void reset(T instance);
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            Object result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                // The creation message is built only when verbose logging is enabled for the
                // FactoryPools tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", new StringBuilder().append("Created new ").append(result.getClass()).toString());
                }
            }
            // getVerifier must return a DefaultStateVerifier here and in release, or the cast
            // throws ClassCastException.
            if (result instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getVerifier()).isReleased = false;
            }
            return (T) result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getVerifier()).isReleased = true;
            }
            // The resetter runs before the instance is offered back, even when the pool is full;
            // in that case the pool returns false and the instance is dropped, and releasing the
            // same instance twice makes it throw IllegalStateException.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

}
