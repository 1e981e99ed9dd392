package app.pool.factory;

import android.support.v4.util.Pools;

import android.util.Log;

import java.util.List;

/**
 * Wraps a pool so a take falls back to a factory when the pool is empty, and a release runs a
 * resetter first.
 */
public final class FactoryPools {
    public static final d_3<Object> a = new c.d.a.i.a.a_2();

    /**
     * Every pool built here shares the resetter a; the cast drops its Object type parameter.
     */
    public static <T extends c_2> Pools.Pool<T> a(int size, a_2<T> factory) {
        return a(new Pools.SynchronizedPool(size), factory, (d_3) a);
    }

    /**
     * The size argument here is fixed at 20.
     */
    public static <T> Pools.Pool<List<T>> a() {
        return a(new Pools.SynchronizedPool(20), new c.d.a.i.a.b_2(), new c.d.a.i.a.c_2());
    }

    public static <T> Pools.Pool<T> a(Pools.Pool<T> pool, a_2<T> factory, d_3<T> resetter) {
        return new b_2<>(pool, factory, resetter);
    }

    public interface a_2<T> {
        T a();
    }

    public interface c_2 {
        f c();
    }

    public interface d_3<T> {
        void a(T instance);
    }

    private static final class b_2<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> c_4;
        public final a_2<T> a;
        public final d_3<T> b;

        public b_2(Pools.Pool<T> pool, a_2<T> factory, d_3<T> resetter) {
            this.c_4 = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // A null from the wrapped pool means nothing was free, so the factory builds a new
            // instance.
            Object result = this.c_4.acquire();
            if (result == null) {
                result = this.a.a();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", new StringBuilder().append("Created new ").append(result.getClass()).toString());
                }
            }
            // The flag is false while an instance is handed out and is set true again on release.
            if (result instanceof c_2) {
                ((f.a_2) ((c_2) result).c()).a = false;
            }
            return (T) result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof c_2) {
                ((f.a_2) ((c_2) instance).c()).a = true;
            }
            // The resetter runs before the instance is handed back, and the wrapped pool's result
            // is returned unchanged.
            this.b.a(instance);
            return this.c_4.release(instance);
        }
    }

}
