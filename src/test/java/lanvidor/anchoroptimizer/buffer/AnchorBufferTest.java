/*
 * Checks AnchorBuffer's per-position records. Delayed explosions expire by age. Client explosions
 * keep the states they replaced until a single revert writes them back. clearAll empties the
 * interacted, client-anchor, pending-sound and delayed records. JUnit makes a new instance for
 * each test, so each test gets a fresh buffer from createBuffer.
 */
package lanvidor.anchoroptimizer.buffer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class AnchorBufferTest {
    private final AnchorBuffer buffer = AnchorBuffer.createBuffer();
    private final class_2338 pos = new class_2338(0, 64, 0);

    @Test
    void cleanupDropsOnlyDelayedExplosionsOlderThanTheGivenAge() {
        class_2338 old = new class_2338(1, 64, 0);
        long now = System.currentTimeMillis();
        buffer.putDelayedExplosion(old, new AnchorBuffer.PendingExplosion(null, true, now - 60_000));
        buffer.putDelayedExplosion(pos, new AnchorBuffer.PendingExplosion(null, true, now));
        // Worked ages: the first entry is 60,000 ms old against a 30,000 ms limit, so it goes; the
        // second is about 0 ms old, so it stays.
        buffer.cleanupExpiredExplosions(30_000);
        assertNull(buffer.removeDelayedExplosion(old));
        assertNotNull(buffer.removeDelayedExplosion(pos));
    }

    @Test
    void revertWritesEachSavedStateBackWithFlag3Once() {
        List<Integer> flags = new ArrayList<>();
        // Records each flag passed to method_8652, so the test sees how many writes the revert
        // makes and with which flag.
        class_638 world = new class_638() {
            @Override
            public boolean method_8652(class_2338 at, class_2680 state, int flag) {
                flags.add(flag);
                return super.method_8652(at, state, flag);
            }
        };
        // The world still holds air at pos, so finding the saved state there afterwards shows that
        // the revert wrote it.
        buffer.addClientExplosion(pos, Map.of(pos, class_2246.field_10171.method_9564()));
        buffer.revertClientExplosion(world, pos);
        assertEquals(class_2246.field_10171, world.method_8320(pos).method_26204());
        assertEquals(List.of(3), flags);
        // Nothing is written the second time, so the first revert used up the record.
        buffer.revertClientExplosion(world, pos);
        assertEquals(1, flags.size());
    }

    @Test
    void clearAllEmptiesEverySetButLeavesClientExplosions() {
        buffer.addInteracted(pos);
        buffer.addClientAnchor(pos);
        buffer.addPendingSound(pos);
        buffer.putDelayedExplosion(pos, new AnchorBuffer.PendingExplosion(null, false, System.currentTimeMillis()));
        buffer.addClientExplosion(pos, Map.of());
        buffer.clearAll();
        assertFalse(buffer.isInteracted(pos));
        assertFalse(buffer.isClientAnchor(pos));
        assertFalse(buffer.hasPendingSoundNear(pos, 0.0));
        assertNull(buffer.removeDelayedExplosion(pos));
        assertTrue(buffer.hasClientExplosionAt(pos));
    }
}
