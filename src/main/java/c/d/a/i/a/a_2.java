package c.d.a.i.a;

import app.pool.factory.FactoryPools;

/**
 * Resetter that leaves the instance as it is.
 */
public final class a_2 implements FactoryPools.d_3<Object> {
    @Override
    public void a(Object instance) {
    }
}
