/*
 * Calls the three mixins as the game would, on the stub world: RespawnAnchorBlockMixin to charge
 * and use the anchor, ClientPlayNetworkHandlerMixin with the server's sound and block-update
 * packets, and GameRendererMixin for the crosshair. setUp turns the mod on, marks that no
 * singleplayer server runs, and places a charge-1 anchor with glowstone two blocks toward -x, at a
 * new x each time. Tests then check played sounds, cleared blocks, cancelled packets and crosshair
 * targets.
 */
package lanvidor.anchoroptimizer.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_6880;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lanvidor.anchoroptimizer.config.Config;

/**
 * The jobs, through the mixin methods as the game calls them. The handler's buffer outlives a test,
 * so each set-up works far from the last.
 */
class MixinJobsTest {
    /**
     * Static, so the count carries over the fresh instance JUnit makes for each test; each set-up
     * moves 100 blocks further along x.
     */
    private static int lastX;
    private class_638 world;
    private class_2338 anchor;
    private class_2338 glowstone;

    @BeforeEach
    void setUp() {
        Config.modEnabled = true;
        Config.clientSidedExplosion = true;
        // False means no singleplayer server is running; the last test shows that every mixin
        // stays idle while this is true.
        class_310.method_1551().integratedServerRunning = false;
        world = new class_638();
        class_310.method_1551().field_1687 = world;
        anchor = new class_2338(lastX += 100, 64, 0);
        glowstone = new class_2338(anchor.x() - 2, 64, 0);
        // Charge 1, so a use blows up at once; the no-blast test overwrites it with 0.
        world.method_8501(anchor, new class_2680(class_2246.field_23152, 1));
        world.method_8501(glowstone, class_2246.field_10171.method_9564());
    }

    private void charge() {
        new RespawnAnchorBlockMixin().onUseGlowstone(null, null, world, anchor, null, null, null, null);
    }

    private void use(class_2338 pos) {
        new RespawnAnchorBlockMixin().onFinalInteract(null, world, pos, null, new class_3965(pos.method_46558(), class_2350.field_11036, pos, false), null);
    }

    private boolean serverSoundCancelled(class_3414 sound, class_243 pos) {
        // Built cancellable, as the second argument sets, so isCancelled can show whether the
        // mixin cancelled the packet.
        CallbackInfo ci = new CallbackInfo("method_11146", true);
        new ClientPlayNetworkHandlerMixin().onPlaySound(new class_2767(new class_6880<>(sound), pos.field_1352, pos.field_1351, pos.field_1350), ci);
        return ci.isCancelled();
    }

    private void serverUpdate(class_2338 pos) {
        new ClientPlayNetworkHandlerMixin().onBlockUpdate(new class_2626(pos), new CallbackInfo("method_11136", false));
    }

    /** The crosshair's target from 3 blocks south of the anchor's centre, looking along look. */
    private class_239 crosshair(class_243 look) {
        CallbackInfoReturnable<class_239> cir = new CallbackInfoReturnable<>("method_56153", true);
        class_1297 camera = new class_1297(anchor.method_46558().method_1031(0.0, 0.0, 3.0), look);
        new GameRendererMixin().findCrosshairTarget(camera, 4.5, 3.0, 1.0f, cir);
        // Null when the mixin set no target, which these tests read as leaving the search to the
        // game.
        return cir.getReturnValue();
    }

    private boolean cleared(class_2338 pos) {
        return world.method_8320(pos).method_26215();
    }

    @Test
    void chargingPlaysTheChargeSoundAtTheBlockCentre() {
        charge();
        assertEquals(1, world.playedSounds.size());
        assertEquals(class_3417.field_23116, world.playedSounds.get(0).sound());
        assertEquals(0.0, world.playedSounds.get(0).pos().method_1025(anchor.method_46558()));
    }

    @Test
    void theServersChargeSoundNearAPendingChargeIsCancelled() {
        charge();
        // One block off in both x and z (about 1.41 from the centre) is still cancelled, while two
        // blocks off in x alone is not, so the match reaches somewhere between those distances.
        assertTrue(serverSoundCancelled(class_3417.field_23116, anchor.method_46558().method_1031(1.0, 0.0, 1.0)));
        assertFalse(serverSoundCancelled(class_3417.field_23116, anchor.method_46558().method_1031(2.0, 0.0, 0.0)));
        // A different sound at the very centre passes, so only the charge sound matches.
        assertFalse(serverSoundCancelled(new class_3414("block.stone.place"), anchor.method_46558()));
        // Only the echo of the player's own charge is cancelled; a later charge is heard.
        assertTrue(serverSoundCancelled(class_3417.field_23116, anchor.method_46558()));
        assertFalse(serverSoundCancelled(class_3417.field_23116, anchor.method_46558()));
    }

    @Test
    void usingAChargedAnchorRemovesItAndClearsOnlyTheGlowstoneTheBlastReaches() {
        // Twelve blocks off lies beyond the blast. The fire two blocks off lies within it yet
        // stays, since only glowstone is cleared.
        class_2338 farGlowstone = new class_2338(anchor.x() + 12, 64, 0);
        class_2338 fire = new class_2338(anchor.x() + 2, 64, 0);
        world.method_8501(farGlowstone, class_2246.field_10171.method_9564());
        world.method_8501(fire, class_2246.field_10036.method_9564());
        use(anchor);
        assertTrue(cleared(anchor));
        assertTrue(cleared(glowstone));
        assertFalse(cleared(farGlowstone));
        assertFalse(cleared(fire));
    }

    @Test
    void noBlastWithoutChargesWithAnEntityInTheBlockOrWithClientSidedExplosionOff() {
        // Charge 0 replaces the set-up's anchor; using it then neither removes the anchor nor
        // clears the glowstone.
        world.method_8501(anchor, new class_2680(class_2246.field_23152, 0));
        use(anchor);
        assertFalse(cleared(anchor));
        assertFalse(cleared(glowstone));

        // Called by hand so that each case starts afresh at a new x, since JUnit ran setUp only
        // once before the test.
        setUp();
        // An entity whose eye, and so its box in the stub, is the anchor's block. The anchor is
        // still removed, but no blast is predicted.
        world.entities.add(new class_1297(anchor.method_46558(), new class_243(0.0, 0.0, 1.0)));
        use(anchor);
        assertTrue(cleared(anchor));
        assertFalse(cleared(glowstone));

        setUp();
        // With client-sided explosions off, the anchor is still removed, but no blast is predicted
        // around it.
        Config.clientSidedExplosion = false;
        use(anchor);
        assertTrue(cleared(anchor));
        assertFalse(cleared(glowstone));
    }

    @Test
    void stillWaterBesideOrAnyWaterAboveKeepsTheBlastFromClearingAnything() {
        assertWaterShields(class_2350.field_11034, new class_3610(true, true, 8), true, true);
        assertWaterShields(class_2350.field_11034, new class_3610(true, false, 1), false, false);
        assertWaterShields(class_2350.field_11034, new class_3610(true, false, 3), true, false);
        // Same side and fluid as the case above, yet without water under it the glowstone is kept,
        // so what lies below the fluid decides.
        assertWaterShields(class_2350.field_11034, new class_3610(true, false, 3), false, true);
        assertWaterShields(class_2350.field_11036, new class_3610(true, false, 1), false, true);
    }

    private void assertWaterShields(class_2350 side, class_3610 fluid, boolean waterUnder, boolean shields) {
        setUp();
        class_2338 water = anchor.method_10093(side);
        world.method_8501(water, new class_2680(class_2246.field_10382, 0, fluid));
        if (waterUnder) world.method_8501(water.method_10074(), class_2246.field_10382.method_9564());
        use(anchor);
        assertEquals(shields, !cleared(glowstone));
    }

    @Test
    void theCrosshairTargetsTheUsedAnchorOnTheFaceItsRayMeets() {
        use(anchor);
        // The anchor is air by now. Even so, the ray from three blocks along +z, looking along -z,
        // is given the anchor and the face toward the camera.
        class_3965 hit = (class_3965) crosshair(new class_243(0.0, 0.0, -1.0));
        assertEquals(anchor, hit.method_17777());
        assertEquals(class_2350.field_11035, hit.method_17780());
    }

    @Test
    void theServersBlockUpdateEndsTheCrosshairOverride() {
        use(anchor);
        serverUpdate(anchor);
        assertNull(crosshair(new class_243(0.0, 0.0, -1.0)));
    }

    @Test
    void theCrosshairTakesTheNearerRecordedBlockAndLeavesAMissToTheGame() {
        // One block further along -z, so the ray reaches it after the anchor. Both are recorded,
        // and the nearer one wins.
        class_2338 behind = new class_2338(anchor.x(), 64, -1);
        world.method_8501(behind, new class_2680(class_2246.field_23152, 1));
        use(behind);
        use(anchor);
        assertEquals(anchor, ((class_3965) crosshair(new class_243(0.0, 0.0, -1.0))).method_17777());
        assertNull(crosshair(new class_243(1.0, 0.0, 0.0)));
    }

    @Test
    void everyMixinDoesNothingWhileTheModIsOffOrASingleplayerServerRuns() {
        for (Runnable off : List.<Runnable>of(() -> Config.modEnabled = false, () -> class_310.method_1551().integratedServerRunning = true)) {
            setUp();
            charge();
            use(anchor);
            // Recharged so that, with the mixins on, a use would blow the anchor up again.
            world.method_8501(anchor, new class_2680(class_2246.field_23152, 1));
            off.run();
            charge();
            // Still only the sound played before the switch-off.
            assertEquals(1, world.playedSounds.size());
            assertFalse(serverSoundCancelled(class_3417.field_23116, anchor.method_46558()));
            use(anchor);
            assertFalse(cleared(anchor));
            assertNull(crosshair(new class_243(0.0, 0.0, -1.0)));
            // Ignored while the mixins are off as well, so once they are back on, the earlier use
            // still overrides the crosshair.
            serverUpdate(anchor);
            Config.modEnabled = true;
            class_310.method_1551().integratedServerRunning = false;
            assertTrue(crosshair(new class_243(0.0, 0.0, -1.0)) instanceof class_3965);
        }
    }
}
