// Stand-in for Minecraft's BlockUpdateS2CPacket: the component is the game's getter.
package net.minecraft;

public record class_2626(class_2338 method_11309) {}
