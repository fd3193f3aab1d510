// Stand-in for Minecraft's ActionResult: a type only.
package net.minecraft;

public class class_1269 {
}
