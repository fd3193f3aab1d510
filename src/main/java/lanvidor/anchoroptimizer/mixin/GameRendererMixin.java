/*
 * Runs at the start of method_56153, which computes a class_239 result from a camera entity,
 * interaction ranges and tick delta. It passes cir to AnchorHandler.handleReInteract while
 * Config.modEnabled is set and method_1542 returns false. Because the injection is cancellable, a
 * return value set there replaces the game's own computation.
 */
package lanvidor.anchoroptimizer.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.anchoroptimizer.config.Config;
import lanvidor.anchoroptimizer.handler.AnchorHandler;

@Mixin(class_757.class)
public class GameRendererMixin {
    @Inject(method = "method_56153", at = @At("HEAD"), cancellable = true)
    public void findCrosshairTarget(class_1297 camera, double blockInteractionRange, double entityInteractionRange, float tickDelta, CallbackInfoReturnable<class_239> cir) {
        // Only the block range is passed on; entityInteractionRange goes unused here.
        if (!Config.modEnabled || class_310.method_1551().method_1542()) return;
        AnchorHandler.handleReInteract(camera, blockInteractionRange, tickDelta, cir);
    }
}
