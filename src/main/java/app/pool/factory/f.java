package app.pool.factory;

/**
 * State of a pooled instance.
 */
public abstract class f {

    public static final class a_2 extends f {
        /**
         * true while the instance is back in the pool
         */
        public volatile boolean a;
    }
}
