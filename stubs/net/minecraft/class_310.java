// Stand-in for Minecraft's MinecraftClient (the game is not rebuilt): the one client and its world.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    /** Set-up only: whether a singleplayer (integrated) server runs. */
    public boolean integratedServerRunning;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public boolean method_1542() {
        return integratedServerRunning;
    }
}
