package c.d.a.i.a;

import app.pool.factory.FactoryPools;

import java.util.List;

/**
 * Resetter that empties the list before it goes back to the pool.
 */
public final class c_2<T> implements FactoryPools.d_3<List<T>> {
    @Override
    public void a(List<T> instance) {
        instance.clear();
    }
}
