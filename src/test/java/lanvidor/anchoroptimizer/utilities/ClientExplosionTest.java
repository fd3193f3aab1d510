/*
 * Tests ClientExplosion on the stub world, centred on the middle of (0,64,0). explode returns each
 * position its rays reached, mapped to the state that position held before. It clears either every
 * reached position or, given a list of blocks, only the positions holding one of them. Further
 * cases cover where fire lands and where rays stop.
 */
package lanvidor.anchoroptimizer.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class ClientExplosionTest {
    private final class_638 world = new class_638();
    private final class_2338 centre = new class_2338(0, 64, 0);
    private final class_2338 glowstone = new class_2338(-2, 64, 0);
    private final class_2338 fire = new class_2338(2, 64, 0);

    private Map<class_2338, class_2680> explode(boolean fire, List<class_2248> focusedBlocks) {
        return new ClientExplosion(world, centre.method_46558(), 5.0f, fire, centre, false, focusedBlocks).explode();
    }

    private void place(class_2338 pos, class_2248 block) {
        world.method_8501(pos, block.method_9564());
    }

    private boolean cleared(class_2338 pos) {
        return world.method_8320(pos).method_26215();
    }

    @Test
    void explodeReturnsEveryReachedStateAsItWasAndClearsOnlyTheFocusedBlocks() {
        place(glowstone, class_2246.field_10171);
        place(fire, class_2246.field_10036);
        Map<class_2338, class_2680> before = explode(false, List.of(class_2246.field_10171));
        assertEquals(class_2246.field_10171, before.get(glowstone).method_26204());
        assertEquals(class_2246.field_10036, before.get(fire).method_26204());
        // The centre was never set, so it comes back as air; air positions are in the map too.
        assertTrue(before.get(centre).method_26215());
        assertTrue(cleared(glowstone));
        // The fire was reached, as the map shows, but its block isn't in the list, so it stays.
        assertFalse(cleared(fire));
    }

    @Test
    void withNoFocusedBlocksEveryReachedPositionIsCleared() {
        place(glowstone, class_2246.field_10171);
        place(fire, class_2246.field_10036);
        explode(false, null);
        assertTrue(cleared(glowstone));
        assertTrue(cleared(fire));
    }

    @Test
    void fireLandsOnlyOnReachedAirAboveAFullOpaqueBlock() {
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                // Fills y 63 under the 9 by 9 square around the centre, so every reached spot at y
                // 64 within it stands on this block.
                place(new class_2338(x, 63, z), class_2246.field_23152);
            }
        }
        Map<class_2338, class_2680> reached = explode(true, null);
        List<class_2338> fires = reached.keySet().stream().filter(pos -> world.method_8320(pos).method_26204() == class_2246.field_10036).toList();
        long onTheFloor = reached.keySet().stream().filter(pos -> pos.y() == 64 && Math.abs(pos.x()) <= 4 && Math.abs(pos.z()) <= 4).count();
        // About one in three of the ~50 reached spots on the floor, and none higher up.
        assertTrue(fires.size() > 0 && fires.size() < onTheFloor);
        assertTrue(fires.stream().allMatch(pos -> pos.y() == 64));
    }

    @Test
    void raysStopOutsideTheBuildHeightAndBehindAResistantBlock() {
        class_2338 low = new class_2338(0, -64, 0);
        // y -65 lies one row below the stub world's lowest row, -64, so rays heading down stop
        // before it.
        class_2338 belowTheWorld = new class_2338(0, -65, 0);
        class_2338 shielded = new class_2338(3, -64, 0);
        place(belowTheWorld, class_2246.field_10171);
        // Sits between the centre and shielded on the same row, and stops the ray that would reach
        // x 3.
        place(new class_2338(2, -64, 0), class_2246.field_23152);
        place(shielded, class_2246.field_10171);
        new ClientExplosion(world, low.method_46558(), 5.0f, false, low, false).explode();
        assertFalse(cleared(belowTheWorld));
        assertFalse(cleared(shielded));
    }
}
