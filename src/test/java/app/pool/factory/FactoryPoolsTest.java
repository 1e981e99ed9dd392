/*
 * Checks FactoryPools from the outside: a pool built by threadSafeList creates a list when empty
 * and clears it on release, and a pool over a Poolable flips its DefaultStateVerifier as the
 * instance leaves and returns.
 */
package app.pool.factory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    @Test
    public void emptyPoolBuildsReleaseResetsAndTheSameListComesBack() {
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
        List<String> list = pool.acquire();
        list.add("x");
        assertTrue(pool.release(list));
        // Release emptied the list, so the same instance comes back with nothing in it.
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
    }

    @Test
    public void releasedFlagFollowsThePooledInstance() {
        final StateVerifier.DefaultStateVerifier state = new StateVerifier.DefaultStateVerifier();
        FactoryPools.Poolable item = new FactoryPools.Poolable() {
            @Override
            public StateVerifier getVerifier() {
                return state;
            }
        };
        // Pool of size one whose factory always hands out the same item, so the identity checks
        // show the pooled instance is reused.
        Pools.Pool<FactoryPools.Poolable> pool = FactoryPools.threadSafe(1, () -> item);
        assertSame(item, pool.acquire());
        assertFalse(state.isReleased);
        pool.release(item);
        assertTrue(state.isReleased);
        assertSame(item, pool.acquire());
        assertFalse(state.isReleased);
    }
}
