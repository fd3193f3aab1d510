// Stand-in for Minecraft's World: block states in a map, entities in a list, played sounds recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    /** A sound played on this client. */
    public record PlayedSound(class_3414 sound, class_243 pos) {}

    private final Map<class_2338, class_2680> states = new HashMap<>();
    public final class_5819 field_9229 = new class_5819();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).fluid;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * Flags are ignored and every write succeeds, unlike Minecraft's World, which returns false
     * outside the build height or when the state is unchanged.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        states.put(pos, state);
        return true;
    }

    /** The build height runs from -64 up to 319. */
    public boolean method_24794(class_2338 pos) {
        return pos.y() >= -64 && pos.y() < 320;
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        playedSounds.add(new PlayedSound(sound, new class_243(x, y, z)));
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entities.stream().filter(entity -> entity != except && entity.box.intersects(box)).toList();
    }
}
