package app.pool.factory;

/**
 * Resetter that leaves the instance as it is.
 */
public final class EmptyResetter implements FactoryPools.Resetter<Object> {
    @Override
    public void reset(Object instance) {
    }
}
