// Stand-in for Minecraft's GameRenderer: a type only.
package net.minecraft;

public class class_757 {
}
