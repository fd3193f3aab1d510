/*
 * Predicts anchor use on the client ahead of the server, with all state kept in one shared
 * AnchorBuffer. When a block is used whose class_4969.field_23153 value is nonzero,
 * handleAnchorRemoval clears it locally, records the position, and may run a ClientExplosion.
 * handleReInteract then keeps targeting recorded positions until handleBlockUpdateFromServer sees
 * the server's update for them. handleGlowstoneInteraction plays the sound at once and marks it
 * pending, so handleServerSounds can cancel the server's matching sound. The callback parameters
 * let these methods override or cancel the result of the code they hook.
 */
package lanvidor.anchoroptimizer.handler;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2626;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_4969;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.anchoroptimizer.buffer.AnchorBuffer;
import lanvidor.anchoroptimizer.config.Config;
import lanvidor.anchoroptimizer.utilities.ClientExplosion;

public class AnchorHandler {
    private static final AnchorBuffer BUFFER = AnchorBuffer.createBuffer();

    /**
     * Builds a segment from the eye position along the look vector scaled by
     * blockInteractionRange, then intersects it with each recorded position's box. The nearest hit
     * by method_1025 distance replaces the callback's return value; with no hit, the original
     * result is left unchanged.
     */
    public static void handleReInteract(class_1297 cameraEntity, double blockInteractionRange, float tickProgress, CallbackInfoReturnable<class_239> cir) {
        class_243 cameraPos = cameraEntity.method_5836(tickProgress);
        class_243 rotation = cameraEntity.method_5828(tickProgress);
        class_243 reachVec = cameraPos.method_1031(
                rotation.field_1352 * blockInteractionRange,
                rotation.field_1351 * blockInteractionRange,
                rotation.field_1350 * blockInteractionRange
        );

        class_3965 closestHit = null;
        double closestDistance = Double.MAX_VALUE;

        for (class_2338 pos : BUFFER.getInteractedPositions()) {
            class_238 box = new class_238(pos);
            Optional<class_243> hitOptional = box.method_992(cameraPos, reachVec);

            if (hitOptional.isPresent()) {
                class_243 hitPos = hitOptional.get();
                double distanceToHit = cameraPos.method_1025(hitPos);
                if (distanceToHit < closestDistance) {
                    closestDistance = distanceToHit;
                    // The side is picked from the hit point's offset from the block centre. For
                    // example, a hit at x+1.0, y+0.5, z+0.5 gives the offset (0.5, 0, 0), which is
                    // passed to method_10142.
                    class_2350 dir = class_2350.method_10142(hitPos.field_1352 - (pos.method_10263() + 0.5), hitPos.field_1351 - (pos.method_10264() + 0.5), hitPos.field_1350 - (pos.method_10260() + 0.5));
                    closestHit = new class_3965(hitPos, dir, pos, false);
                }
            }
        }
        if (closestHit != null) {
            cir.setReturnValue(closestHit);
        }
    }
    public static void handleGlowstoneInteraction(class_2338 pos, class_638 world) {
        world.method_8486(
                pos.method_10263() + 0.5,
                pos.method_10264() + 0.5,
                pos.method_10260() + 0.5,
                class_3417.field_23116,
                class_3419.field_15245,
                1.0f,
                1.0f,
                false
        );
        // Recording the position lets handleServerSounds cancel the server's copy of this sound
        // when it arrives.
        BUFFER.addPendingSound(pos);
    }

    public static void handleAnchorRemoval(class_3965 hit, class_638 world) {
        class_2338 pos = hit.method_17777();
        // Returns without changing anything when the state's class_4969.field_23153 value is 0, so
        // only blocks with a value above zero are cleared and recorded.
        if (world.method_8320(pos).method_11654(class_4969.field_23153) == 0) return;

        // The block is replaced locally before the server confirms. Recording it lets
        // handleReInteract keep aiming at the spot until a server block update for it arrives.
        world.method_8501(pos, class_2246.field_10124.method_9564());
        BUFFER.addInteracted(pos);

        if (Config.clientSidedExplosion) {
            // 1. Check if the spot is free (No players or entities)
            class_238 blockBox = new class_238(pos);
            // method_8335 is called with no excluded entity. If any entity is in the box, the
            // local explosion is skipped, but the block stays cleared and recorded.
            if (!world.method_8335(null, blockBox).isEmpty()) {
                return;
            }

            // 2. Check for water beside or above the anchor
            boolean adjacentWater = class_2350.class_2353.field_11062.method_29716()
                    .map(pos::method_10093)
                    .anyMatch(p -> hasStillWater(p, world)) || world.method_8316(pos.method_10084()).method_15767(class_3486.field_15517);

            List<class_2248> focusedBlocks = List.of(class_2246.field_10171);
            // The explosion has power 5.0f and is centred on pos.method_46558(). The water result
            // and a one-entry list of class_2246.field_10171 are passed to ClientExplosion.
            new ClientExplosion(world, pos.method_46558(), 5.0f, false, pos, adjacentWater, focusedBlocks).explode();
        }
    }

    public static void handleBlockUpdateFromServer(class_2626 packet) {
        class_2338 pos = packet.method_11309();
        // Any server update for a recorded position ends the local override, whatever block state
        // the server reports.
        if (BUFFER.isInteracted(pos)) {
            BUFFER.removeInteracted(pos);
        }
    }

    public static void handleServerSounds(class_3414 sound, class_243 pos, CallbackInfo ci) {
        if (!sound.equals(class_3417.field_23116)) {
            return;
        }
        // Flooring each coordinate gives the block position, so a sound at (10.5, 64.5, -3.5) maps
        // to (10, 64, -4).
        class_2338 soundPos = new class_2338((int) Math.floor(pos.method_10216()), (int) Math.floor(pos.method_10214()), (int) Math.floor(pos.method_10215()));
        if (BUFFER.hasPendingSoundNear(soundPos, 2.0)) {
            ci.cancel();
            // The server plays the charge sound at the anchor's centre, so the entry is dropped
            // once its echo is cancelled and later charges of the anchor are heard.
            BUFFER.removePendingSound(soundPos);
        }
    }

    /**
     * Counts water at pos when method_15771 reports true. Otherwise its method_15761 value must be
     * at least 2 and the block below must hold no water. For example, a value of 3 over air
     * counts, while 3 over water or 1 over air does not.
     */
    private static boolean hasStillWater(class_2338 pos, class_1937 world) {
        class_3610 fluid = world.method_8316(pos);
        if (!fluid.method_15767(class_3486.field_15517)) return false;
        if (fluid.method_15771()) return true;
        // Flowing water below level 2 does not count
        if (fluid.method_15761() < 2) return false;
        return !world.method_8316(pos.method_10074()).method_15767(class_3486.field_15517);
    }
}
