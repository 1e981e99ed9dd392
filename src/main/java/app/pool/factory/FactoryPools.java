package app.pool.factory;

import a.b.d.i.k;
import a.b.d.i.m;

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
    public static <T extends c_2> k<T> a(int size, a_2<T> factory) {
        return a(new m(size), factory, (d_3) a);
    }

    /**
     * The size argument here is fixed at 20.
     */
    public static <T> k<List<T>> a() {
        return a(new m(20), new c.d.a.i.a.b_2(), new c.d.a.i.a.c_2());
    }

    public static <T> k<T> a(k<T> pool, a_2<T> factory, d_3<T> resetter) {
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

    private static final class b_2<T> implements k<T> {
        public final k<T> c_4;
        public final a_2<T> a;
        public final d_3<T> b;

        public b_2(k<T> pool, a_2<T> factory, d_3<T> resetter) {
            this.c_4 = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T a() {
            // A null from the wrapped pool means nothing was free, so the factory builds a new
            // instance.
            Object result = this.c_4.a();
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
        public boolean a(T instance) {
            if (instance instanceof c_2) {
                ((f.a_2) ((c_2) instance).c()).a = true;
            }
            // The resetter runs before the instance is handed back, and the wrapped pool's result
            // is returned unchanged.
            this.b.a(instance);
            return this.c_4.a(instance);
        }
    }

}
