// Stand-in for Minecraft's FluidState: none, or water with its level (a source is 8).
package net.minecraft;

public record class_3610(boolean water, boolean source, int level) {
    public boolean method_15769() {
        return !water;
    }

    public float method_15760() {
        return water ? 100.0f : 0.0f;
    }

    public boolean method_15767(class_3486 tag) {
        return water && tag == class_3486.field_15517;
    }

    public boolean method_15771() {
        return source;
    }

    public int method_15761() {
        return level;
    }
}
