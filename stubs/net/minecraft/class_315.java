// Stand-in for Minecraft's game options: only the keys the mod reads.
package net.minecraft;

public class class_315 {
    public final class_304 field_1881 = new class_304();
    public final class_304 field_1913 = new class_304();
    public final class_304 field_1849 = new class_304();
}
