// Stand-in for Minecraft's Blocks: the blocks the mod and its runs use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(0.0f, false);
    public static final class_2248 field_10171 = new class_2248(0.3f, true);
    public static final class_2248 field_10382 = new class_2248(100.0f, false, new class_3610(true, true, 8));
    public static final class_2248 field_10036 = new class_2248(0.0f, false);
    public static final class_2248 field_23152 = new class_4969();
}
