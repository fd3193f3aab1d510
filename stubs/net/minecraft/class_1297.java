// Stand-in for Minecraft's Entity: its eye position, look vector and the box of the block it is in.
package net.minecraft;

public class class_1297 {
    private final class_243 eyePos;
    private final class_243 look;
    /**
     * The block holding the eye, not the entity's own hitbox as in Minecraft.
     */
    final class_238 box;

    public class_1297(class_243 eyePos, class_243 look) {
        this.eyePos = eyePos;
        this.look = look;
        this.box = new class_238(class_2338.method_49637(eyePos.field_1352, eyePos.field_1351, eyePos.field_1350));
    }

    public class_243 method_5836(float tickDelta) {
        return eyePos;
    }

    public class_243 method_5828(float tickDelta) {
        return look;
    }
}
