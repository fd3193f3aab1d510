// Stand-in for Minecraft's Box: here only a block's unit box.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    private final double[] min;
    private final double[] max;

    public class_238(class_2338 pos) {
        min = new double[] {pos.x(), pos.y(), pos.z()};
        max = new double[] {pos.x() + 1, pos.y() + 1, pos.z() + 1};
    }

    boolean intersects(class_238 box) {
        for (int i = 0; i < 3; i++) {
            if (min[i] >= box.max[i] || box.min[i] >= max[i]) return false;
        }
        return true;
    }

    /**
     * The point where the segment from-to first meets this box, found by clipping it against each
     * axis' slab.
     */
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        // A segment starting inside the box yields from itself here, because enter starts at 0;
        // Minecraft's Box.raycast returns empty instead.
        double enter = 0.0, exit = 1.0;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0.0) {
                if (start[i] < min[i] || start[i] > max[i]) return Optional.empty();
                continue;
            }
            double a = (min[i] - start[i]) / delta[i], b = (max[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(a, b));
            exit = Math.min(exit, Math.max(a, b));
        }
        if (enter > exit) return Optional.empty();
        return Optional.of(from.method_1031(delta[0] * enter, delta[1] * enter, delta[2] * enter));
    }
}
