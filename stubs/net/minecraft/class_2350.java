// Stand-in for Minecraft's direction: east, north, south and west, as the mod names them.
package net.minecraft;

public enum class_2350 {
    /**
     * No up or down, unlike Minecraft's direction, which has six.
     */
    field_11034, field_11043, field_11035, field_11039
}
