// Stand-in for Minecraft's Direction.
package net.minecraft;

import java.util.stream.Stream;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    final int x;
    final int y;
    final int z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The direction whose unit vector lies nearest the vector (x, y, z). */
    public static class_2350 method_10142(double x, double y, double z) {
        class_2350 nearest = field_11043;
        // A zero vector gives field_11033, the first value, because any dot product beats negative
        // infinity; Minecraft's Direction starts from Float.MIN_VALUE and returns field_11043.
        double best = Double.NEGATIVE_INFINITY;
        for (class_2350 direction : values()) {
            double dot = direction.x * x + direction.y * y + direction.z * z;
            if (dot > best) {
                best = dot;
                nearest = direction;
            }
        }
        return nearest;
    }

    /** Direction.Type; only HORIZONTAL is used. */
    public enum class_2353 {
        field_11062;

        public Stream<class_2350> method_29716() {
            return Stream.of(field_11043, field_11034, field_11035, field_11039);
        }
    }
}
