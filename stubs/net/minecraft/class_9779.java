// Stand-in for Minecraft's render tick counter: the mod takes it and calls nothing on it.
package net.minecraft;

public class class_9779 {
}
