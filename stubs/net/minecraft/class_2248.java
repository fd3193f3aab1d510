// Stand-in for Minecraft's Block: its blast resistance and whether it is a full opaque cube.
package net.minecraft;

public class class_2248 {
    private final float resistance;
    final boolean solid;
    private final class_2680 defaultState;

    public class_2248(float resistance, boolean solid) {
        this(resistance, solid, new class_3610(false, false, 0));
    }

    public class_2248(float resistance, boolean solid, class_3610 fluid) {
        this.resistance = resistance;
        this.solid = solid;
        this.defaultState = new class_2680(this, 0, fluid);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public float method_9520() {
        return resistance;
    }
}
