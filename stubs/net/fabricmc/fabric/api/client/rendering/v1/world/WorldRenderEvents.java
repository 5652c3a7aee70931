// Stand-in for Fabric API's world render events: only what the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public class WorldRenderEvents {
    public static final Event<WorldRenderContext> START_MAIN = new Event<>();
}
