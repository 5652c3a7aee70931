// Stand-in for Minecraft's sounds: only the two the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_15204 = new class_6880<>(new class_3414("field_15204"));
    public static final class_6880<class_3414> field_14708 = new class_6880<>(new class_3414("field_14708"));
}
