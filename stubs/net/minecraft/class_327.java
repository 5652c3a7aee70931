// Stand-in for Minecraft's text renderer: the mod hands it on and calls nothing on it.
package net.minecraft;

public class class_327 {
}
