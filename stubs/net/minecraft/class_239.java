// Stand-in for Minecraft's hit result: what the crosshair is on.
package net.minecraft;

public class class_239 {
}
