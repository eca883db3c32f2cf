package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
  static class Item implements FactoryPools.Poolable {
    final StateVerifier verifier = new StateVerifier();

    @Override
    public StateVerifier getStateHolder() {
      return verifier;
    }
  }

  @Test
  public void createsWhenEmptyAndReusesReleasedMarkingThem() {
    // A pool that holds one item; Item::new supplies new items.
    FactoryPools.FactoryPool<Item> pool = FactoryPools.create(1, Item::new);
    Item first = pool.acquire();
    // An empty pool creates a new item instead of handing out the one in use.
    assertNotSame(first, pool.acquire());
    // release returns true when the item is kept and marks it released. Acquiring it again clears
    // the mark.
    assertTrue(pool.release(first));
    assertTrue(first.verifier.isReleased);
    assertSame(first, pool.acquire());
    assertFalse(first.verifier.isReleased);
  }
}
