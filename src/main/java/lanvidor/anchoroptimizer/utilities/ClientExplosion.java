/*
 * Simulates an explosion on the client's world. getBlocksToDestroy casts rays from pos to collect
 * the positions they reach. explode records each position's current state, destroyBlocks sets them
 * to the default state of class_2246.field_10124, and createFire optionally places fire. The
 * returned map of original states lets a caller restore the blocks. Random draws come from the
 * world's field_9229, so two runs can differ.
 */
package lanvidor.anchoroptimizer.utilities;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_156;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_4770;
import net.minecraft.class_638;

public class ClientExplosion {
    private final class_638 world;
    private final class_243 pos;
    private final float power;
    private final boolean fire;
    private final class_2338 explodedPos;
    /**
     * When true, the block at explodedPos takes water's resistance in getBlastResistance instead
     * of its own.
     */
    private final boolean checkWater;
    /**
     * Blocks that destroyBlocks may clear; null means any block is cleared. It is set only in the
     * constructors.
     */
    private List<class_2248> focusedBlocks;

    public ClientExplosion(class_638 world, class_243 pos, float power, boolean fire, class_2338 explodedPos, boolean checkWater) {
        this.world = world;
        this.pos = pos;
        this.power = power;
        this.fire = fire;
        this.explodedPos = explodedPos;
        this.checkWater = checkWater;
        focusedBlocks = null;
    }

    public ClientExplosion(class_638 world, class_243 pos, float power, boolean fire, class_2338 explodedPos, boolean checkWater, List<class_2248> focusedBlocks) {
        this.world = world;
        this.pos = pos;
        this.power = power;
        this.fire = fire;
        this.explodedPos = explodedPos;
        this.checkWater = checkWater;
        this.focusedBlocks = focusedBlocks;
    }


    /**
     * States are read before destroyBlocks runs, so the map holds pre-explosion states. It
     * includes positions that focusedBlocks spared, whose stored state is simply unchanged.
     */
    public Map<class_2338, class_2680> explode() {
        List<class_2338> list = getBlocksToDestroy();
        Map<class_2338, class_2680> originalStates = new HashMap<>();
        for (class_2338 blockPos : list) {
            originalStates.put(blockPos, world.method_8320(blockPos));
        }
        destroyBlocks(list);
        if (fire) {
            createFire(list);
        }
        return originalStates;
    }

    /**
     * A position gets fire only when method_43048(3) returns 0, it is now empty (method_26215),
     * and the block below passes method_26216; the state comes from class_4770.method_24416.
     */
    private void createFire(List<class_2338> positions) {
        for (class_2338 blockPos : positions) {
            if (world.field_9229.method_43048(3) == 0 && world.method_8320(blockPos).method_26215() && world.method_8320(blockPos.method_10074()).method_26216(world, blockPos.method_10074())) {
                world.method_8501(blockPos, class_4770.method_24416(world, blockPos));
            }
        }
    }

    /**
     * The list is reordered with the world random through class_156.method_43028 before clearing,
     * and the same list is later handed to createFire.
     */
    private void destroyBlocks(List<class_2338> positions) {
        class_156.method_43028(positions, world.field_9229);
        for (class_2338 blockPos : positions) {
            class_2680 state = world.method_8320(blockPos);
            class_2248 block = state.method_26204();
            // Positions whose current block is not in focusedBlocks are left as they are.
            if (focusedBlocks != null && !focusedBlocks.contains(block)) continue;
            world.method_8501(blockPos, class_2246.field_10124.method_9564());
        }
    }

    // Casts rays from the explosion centre towards every point on the surface of a 16x16x16 grid
    private List<class_2338> getBlocksToDestroy() {
        Set<class_2338> positions = new HashSet<>();
        int size = 16;
        for (int x = 0; x < size; ++x) {
            for (int y = 0; y < size; ++y) {
                for (int z = 0; z < size; ++z) {
                    // Only cells on the grid's outer shell become ray directions: 16^3 - 14^3 =
                    // 4096 - 2744 = 1352 rays.
                    if (x != 0 && x != 15 && y != 0 && y != 15 && z != 0 && z != 15) continue;
                    // Maps index 0..15 to -1..1, e.g. 0 gives -1, 15 gives 1 and 5 gives 5/15*2-1
                    // ≈ -0.333. On the shell one component is ±1, so length is at least 1 and the
                    // division below is safe from zero.
                    double dx = (float) x / ((float) size - 1.0f) * 2.0f - 1.0f;
                    double dy = (float) y / ((float) size - 1.0f) * 2.0f - 1.0f;
                    double dz = (float) z / ((float) size - 1.0f) * 2.0f - 1.0f;
                    double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= length;
                    dy /= length;
                    dz /= length;
                    // Each ray starts with power scaled by a random factor in [0.7, 1.3), as
                    // method_43057 gives a value in [0, 1).
                    float remaining = this.power * (0.7f + this.world.field_9229.method_43057() * 0.6f);
                    double rayX = this.pos.field_1352;
                    double rayY = this.pos.field_1351;
                    double rayZ = this.pos.field_1350;
                    float baseResistance = 0.3f;
                    while (remaining > 0.0f) {
                        class_2338 blockPos = class_2338.method_49637(rayX, rayY, rayZ);
                        class_2680 blockState = this.world.method_8320(blockPos);
                        class_3610 fluidState = this.world.method_8316(blockPos);
                        // The ray ends as soon as method_24794 rejects its position.
                        if (!world.method_24794(blockPos)) break;
                        Optional<Float> optional = this.getBlastResistance(blockPos, blockState, fluidState);
                        if (optional.isPresent()) {
                            // Resistance cost is (r + 0.3) * 0.3; e.g. r = 6 costs 1.89 and r = 0
                            // costs 0.09.
                            remaining -= (optional.get() + baseResistance) * baseResistance;
                        }
                        // A position is kept only if power survives its own cost, so the block
                        // that stops a ray is not destroyed; empty positions are collected too.
                        if (remaining > 0.0f) {
                            positions.add(blockPos);
                        }
                        // Steps 0.3 blocks and loses 0.225 per step, so in open air a ray with 6
                        // remaining lasts about 6 / 0.225 ≈ 27 steps, roughly 8 blocks.
                        rayX += dx * 0.30000001192092896;
                        rayY += dy * 0.30000001192092896;
                        rayZ += dz * 0.30000001192092896;
                        remaining -= 0.22500001f;
                    }
                }
            }
        }
        // The set drops positions hit by several rays; the resulting order is arbitrary.
        return new ObjectArrayList<>(positions);
    }


    /**
     * An empty Optional means the position costs nothing, being air with no fluid; otherwise the
     * higher of the block's and fluid's resistance applies.
     */
    public Optional<Float> getBlastResistance(class_2338 pos, class_2680 blockState, class_3610 fluidState) {
        // The exploded block itself resists like water when checkWater is set
        if (pos.equals(this.explodedPos) && this.checkWater) {
            return Optional.of(class_2246.field_10382.method_9520());
        }
        return blockState.method_26215() && fluidState.method_15769() ? Optional.empty() : Optional.of(Math.max(blockState.method_26204().method_9520(), fluidState.method_15760()));
    }
}
