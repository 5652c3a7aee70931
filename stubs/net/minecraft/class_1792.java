// Stand-in for Minecraft's item: an item that places no block.
package net.minecraft;

public class class_1792 {
}
