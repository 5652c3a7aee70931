// Stand-in for Minecraft's draw context: it prints each text, as no renderer is rebuilt here.
package net.minecraft;

public class class_332 {
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        System.out.println("[hud] " + text);
    }
}
