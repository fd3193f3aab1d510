// Stand-in for Minecraft's RespawnAnchorBlock.
package net.minecraft;

public class class_4969 extends class_2248 {
    /**
     * This property has no 0 to 4 range, unlike the game's.
     */
    public static final class_2758 field_23153 = new class_2758("charges");

    public class_4969() {
        super(1200.0f, true);
    }
}
