// Stand-in for Fabric API's client tick events: only what the mod calls.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_638;

public class ClientTickEvents {
    public static final Event<class_638> START_WORLD_TICK = new Event<>();
}
