/*
 * Watches two interaction paths of class_4969 and reports them to AnchorHandler with the client's
 * world field_1687, skipping both while Config.modEnabled is false or method_1542 returns true.
 * method_55765 takes a held stack and hand and is hooked where it calls method_26382. method_55766
 * is hooked at its start. Neither injection touches cir, so the game's own result is kept.
 */
package lanvidor.anchoroptimizer.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4969;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.anchoroptimizer.config.Config;
import lanvidor.anchoroptimizer.handler.AnchorHandler;

@Mixin(class_4969.class)
public class RespawnAnchorBlockMixin {
    /**
     * Fires just before method_26382, so only a use that reaches that call is reported, and only
     * its block position is passed.
     */
    @Inject(method = "method_55765", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4969;method_26382(Lnet/minecraft/class_1297;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V"))
    public void onUseGlowstone(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        if (!Config.modEnabled || class_310.method_1551().method_1542()) return;
        AnchorHandler.handleGlowstoneInteraction(pos, class_310.method_1551().field_1687);
    }

    /**
     * Hooked at HEAD, so AnchorHandler gets the hit result before the method acts; the world
     * passed on is the client's field_1687, not the world argument.
     */
    @Inject(method = "method_55766", at = @At("HEAD"))
    public void onFinalInteract(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        if (!Config.modEnabled || class_310.method_1551().method_1542()) return;
        AnchorHandler.handleAnchorRemoval(hit, class_310.method_1551().field_1687);
    }
}
