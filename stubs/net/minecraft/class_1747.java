// Stand-in for Minecraft's block item, the mixin's target.
package net.minecraft;

public class class_1747 extends class_1792 {
}
