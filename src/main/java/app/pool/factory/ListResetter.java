package app.pool.factory;

import java.util.List;

/**
 * Resetter that empties the list before it goes back to the pool.
 */
public final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
    @Override
    public void reset(List<T> instance) {
        instance.clear();
    }
}
