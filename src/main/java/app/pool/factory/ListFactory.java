package app.pool.factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory of a new empty list.
 */
public final class ListFactory<T> implements FactoryPools.Factory<List<T>> {
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
