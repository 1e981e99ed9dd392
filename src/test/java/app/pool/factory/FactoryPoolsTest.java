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
        Pools.Pool<List<String>> pool = FactoryPools.a();
        List<String> list = pool.acquire();
        list.add("x");
        assertTrue(pool.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
    }

    @Test
    public void releasedFlagFollowsThePooledInstance() {
        final f.a_2 state = new f.a_2();
        FactoryPools.c_2 item = new FactoryPools.c_2() {
            @Override
            public f c() {
                return state;
            }
        };
        Pools.Pool<FactoryPools.c_2> pool = FactoryPools.a(1, () -> item);
        assertSame(item, pool.acquire());
        assertFalse(state.a);
        pool.release(item);
        assertTrue(state.a);
        assertSame(item, pool.acquire());
        assertFalse(state.a);
    }
}
