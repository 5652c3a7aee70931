// Stand-in for Minecraft's sound event: its name only.
package net.minecraft;

public record class_3414(String id) {
}
