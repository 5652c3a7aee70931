// Stand-in for Minecraft's client player: the player the client holds.
package net.minecraft;

public class class_746 extends class_1657 {
}
