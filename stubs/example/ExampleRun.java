// Example run. It plays the Fabric loader's and the game's part, since the game can't run here: it
// starts the mod, calls its mixins where the game would, and prints what each call changed.
package example;

import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2626;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.anchoroptimizer.LanvidorAnchorOptimizer;
import lanvidor.anchoroptimizer.config.Config;
import lanvidor.anchoroptimizer.config.LanvidorLibIntegration;
import lanvidor.anchoroptimizer.mixin.ClientPlayNetworkHandlerMixin;
import lanvidor.anchoroptimizer.mixin.GameRendererMixin;
import lanvidor.anchoroptimizer.mixin.RespawnAnchorBlockMixin;

/**
 * Puts a respawn anchor and two glowstone blocks into a client world it assigns by hand, then
 * calls the mixins directly, unlike the game. The glowstone use passes null for player, hand,
 * stack and result. The run recharges the anchor itself, where the game takes that change from the
 * server.
 */
public class ExampleRun {
    private static final class_638 WORLD = new class_638();
    private static final class_2338 ANCHOR = new class_2338(0, 64, 0);
    private static final class_2338 NEAR = new class_2338(2, 64, 0);
    private static final class_2338 FAR = new class_2338(12, 64, 0);

    public static void main(String[] args) {
        // The loader's part: the main entrypoint, then WalksyLib's walksylib entrypoint.
        new LanvidorAnchorOptimizer().onInitialize();
        new LanvidorLibIntegration().getConfig();
        System.out.println("Config (config/anchoroptimizer.properties): Mod Enabled = " + Config.modEnabled
                + ", Client Sided Explosion = " + Config.clientSidedExplosion);

        class_310.method_1551().field_1687 = WORLD;
        WORLD.method_8501(ANCHOR, new class_2680(class_2246.field_23152, 0));
        WORLD.method_8501(NEAR, class_2246.field_10171.method_9564());
        WORLD.method_8501(FAR, class_2246.field_10171.method_9564());
        // The player stands south of the anchor, looking north at it.
        class_1297 camera = new class_1297(new class_243(0.5, 64.5, 3.5), new class_243(0.0, 0.0, -1.0));
        class_3965 hit = new class_3965(new class_243(0.5, 64.5, 1.0), class_2350.field_11035, ANCHOR, false);
        RespawnAnchorBlockMixin anchorMixin = new RespawnAnchorBlockMixin();
        ClientPlayNetworkHandlerMixin networkMixin = new ClientPlayNetworkHandlerMixin();

        anchorMixin.onUseGlowstone(null, WORLD.method_8320(ANCHOR), WORLD, ANCHOR, null, null, hit, new CallbackInfoReturnable<>("method_55765", false));
        System.out.println("Charge with glowstone: sounds played on the client " + WORLD.playedSounds);
        // The game's own charge of the anchor.
        WORLD.method_8501(ANCHOR, new class_2680(class_2246.field_23152, 1));

        CallbackInfo sound = new CallbackInfo("method_11146", true);
        networkMixin.onPlaySound(new class_2767(new class_6880<>(class_3417.field_23116), 0.5, 64.5, 0.5), sound);
        System.out.println("Server's charge sound: cancelled = " + sound.isCancelled());

        anchorMixin.onFinalInteract(WORLD.method_8320(ANCHOR), WORLD, ANCHOR, null, hit, new CallbackInfoReturnable<>("method_55766", false));
        System.out.println("Final use: anchor " + describe(ANCHOR) + ", glowstone 2 blocks off " + describe(NEAR)
                + ", glowstone 12 blocks off " + describe(FAR));

        System.out.println("Crosshair while the server has not answered: " + crosshair(camera));
        // The game's block update packet also carries the new block state, but this one carries
        // only the position.
        networkMixin.onBlockUpdate(new class_2626(ANCHOR), new CallbackInfo("method_11136", false));
        System.out.println("Crosshair after the server's block update: " + crosshair(camera));
    }

    private static String describe(class_2338 pos) {
        class_2680 state = WORLD.method_8320(pos);
        return state.method_26215() ? "cleared" : "kept";
    }

    private static String crosshair(class_1297 camera) {
        CallbackInfoReturnable<class_239> cir = new CallbackInfoReturnable<>("method_56153", true);
        new GameRendererMixin().findCrosshairTarget(camera, 4.5, 3.0, 1.0f, cir);
        if (!(cir.getReturnValue() instanceof class_3965 target)) return "the game's own search";
        return target.method_17777() + " on face " + target.method_17780() + " at " + target.method_17784();
    }
}
