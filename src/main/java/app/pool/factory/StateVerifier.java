package app.pool.factory;

/**
 * State of a pooled instance.
 */
public abstract class StateVerifier {

    public static final class DefaultStateVerifier extends StateVerifier {
        /**
         * true while the instance is back in the pool
         */
        public volatile boolean isReleased;
    }
}
