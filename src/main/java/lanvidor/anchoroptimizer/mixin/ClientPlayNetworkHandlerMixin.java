/*
 * Hooks two client packet handlers and hands their data to AnchorHandler, doing nothing while
 * Config.modEnabled is false or while class_310.method_1551().method_1542() returns true. The
 * block-update hook runs just before the handler calls method_41928 on the world. The sound hook
 * runs just before method_8465 and passes ci, so AnchorHandler can cancel the rest of the handler.
 */
package lanvidor.anchoroptimizer.mixin;

import net.minecraft.class_243;
import net.minecraft.class_2626;
import net.minecraft.class_2767;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lanvidor.anchoroptimizer.config.Config;
import lanvidor.anchoroptimizer.handler.AnchorHandler;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    /**
     * Injected at the method_41928 call, so AnchorHandler sees the packet before the world is
     * given the new block state.
     */
    @Inject(method = "method_11136", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_41928(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;I)V"))
    public void onBlockUpdate(class_2626 packet, CallbackInfo ci) {
        if (!Config.modEnabled || class_310.method_1551().method_1542()) return;
        AnchorHandler.handleBlockUpdateFromServer(packet);
    }

    @Inject(method = "method_11146", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8465(Lnet/minecraft/class_1657;DDDLnet/minecraft/class_6880;Lnet/minecraft/class_3419;FFJ)V"), cancellable = true)
    public void onPlaySound(class_2767 packet, CallbackInfo ci) {
        if (!Config.modEnabled || class_310.method_1551().method_1542()) return;
        // The sound position is rebuilt from the packet's three coordinate getters and the sound
        // entry is unwrapped with comp_349; if ci is cancelled, method_11146 returns before the
        // method_8465 call runs.
        AnchorHandler.handleServerSounds(packet.method_11894().comp_349(), new class_243(packet.method_11890(), packet.method_11889(), packet.method_11893()), ci);
    }
}
