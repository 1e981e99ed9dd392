package c.d.a.i.a;

import app.pool.factory.FactoryPools;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory of a new empty list.
 */
public final class b_2<T> implements FactoryPools.a_2<List<T>> {
    @Override
    public List<T> a() {
        return new ArrayList<>();
    }
}
