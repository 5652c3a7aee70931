// Stand-in for Fabric API's HUD element registry: keeps the elements in order and draws them all.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class HudElementRegistry {
    private static final Map<class_2960, HudElement> elements = new LinkedHashMap<>();

    public static void addLast(class_2960 id, HudElement element) {
        elements.put(id, element);
    }
    // the game's side: draw every registered element
    public static void render(class_332 drawContext, class_9779 tickCounter) {
        for (HudElement element : elements.values()) { element.render(drawContext, tickCounter); }
    }
}
