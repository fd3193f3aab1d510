/*
 * Runs the config round trip against the real file config/anchoroptimizer.properties under the
 * working directory. With no file, getConfig must save both options as they are currently set.
 * Once the file holds only Mod Enabled=false, getConfig must switch the mod off. Charging through
 * the mixin must then play no sound.
 */
package lanvidor.anchoroptimizer.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import lanvidor.anchoroptimizer.mixin.RespawnAnchorBlockMixin;

class ConfigTest {
    @Test
    void getConfigWritesTheDefaultsThenTakesModEnabledOffFromTheSavedFile() throws IOException {
        Path file = Path.of("config", "anchoroptimizer.properties");
        Files.deleteIfExists(file);
        Config.modEnabled = true;
        Config.clientSidedExplosion = true;
        try {
            new LanvidorLibIntegration().getConfig();
            Properties saved = new Properties();
            try (Reader in = Files.newBufferedReader(file)) {
                saved.load(in);
            }
            assertEquals("true", saved.getProperty("Mod Enabled"));
            assertEquals("true", saved.getProperty("Client Sided Explosion"));

            // The backslash escapes the space in the key, as the properties format requires.
            // Client Sided Explosion is absent, so its value is left as it was.
            Files.writeString(file, "Mod\\ Enabled=false\n");
            new LanvidorLibIntegration().getConfig();
            assertFalse(Config.modEnabled);
            class_638 world = new class_638();
            class_310.method_1551().field_1687 = world;
            new RespawnAnchorBlockMixin().onUseGlowstone(null, null, world, new class_2338(0, 64, 0), null, null, null, null);
            assertTrue(world.playedSounds.isEmpty());
        } finally {
            // Restored so that later tests start with the mod on and no saved file.
            Config.modEnabled = true;
            Files.deleteIfExists(file);
        }
    }
}
