// Stand-in for Fabric API's world render context: the mod takes it and calls nothing on it.
package net.fabricmc.fabric.api.client.rendering.v1.world;

public class WorldRenderContext {
}
