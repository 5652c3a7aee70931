// Stand-in for the game's part: Fabric Loader starts the mod, Mixin calls its hook and Fabric API fires its events,
// one client tick a line of standard input: x y z yaw pitch [sneak back left right air empty face=SIDE place=X,Y,Z fail]
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import lop.sip.SIPClient;
import lop.sip.mixin.client.PlaceBlockMixin;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Game {
    public static final class_638 world = new class_638();
    public static final class_746 player = new class_746();
    private static final Map<String, class_2350> sides = Map.of("east", class_2350.field_11034,
            "north", class_2350.field_11043, "south", class_2350.field_11035, "west", class_2350.field_11039);

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) { tick(line); }
        }
    }
    public static void start() {
        new SIPClient().onInitializeClient();
        class_310.method_1551().field_1724 = player;
    }
    public static void tick(String line) throws ReflectiveOperationException {
        String[] values = line.trim().split("\\s+");
        List<String> words = Arrays.asList(values).subList(5, values.length);
        class_310 client = class_310.method_1551();
        player.field_6014 = player.x;
        player.field_5969 = player.z;
        player.x = Double.parseDouble(values[0]);
        player.y = Double.parseDouble(values[1]);
        player.z = Double.parseDouble(values[2]);
        player.yaw = Float.parseFloat(values[3]);
        player.pitch = Float.parseFloat(values[4]);
        player.sneaking = words.contains("sneak");
        player.onGround = !words.contains("air");
        player.mainHand = new class_1799(words.contains("empty") ? new class_1792() : new class_1747());
        client.field_1690.field_1881.pressed = words.contains("back");
        client.field_1690.field_1913.pressed = words.contains("left");
        client.field_1690.field_1849.pressed = words.contains("right");
        client.field_1765 = null;
        for (String word : words) {
            if (word.startsWith("face=")) { client.field_1765 = new class_3965(sides.get(word.substring(5))); }
            if (word.startsWith("place=")) {
                String[] pos = word.substring(6).split(",");
                place(world, new class_2338(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]), Integer.parseInt(pos[2])),
                        !words.contains("fail"));
            }
        }
        // Each tick fires the world tick, world render and HUD once, in this order, whereas the
        // game renders once per frame, at a rate unrelated to ticks.
        ClientTickEvents.START_WORLD_TICK.invoke(world);
        WorldRenderEvents.START_MAIN.invoke(new WorldRenderContext());
        HudElementRegistry.render(new class_332(), new class_9779());
    }
    // as Mixin's injector calls the hook at the return of class_1747.method_7712
    public static void place(class_1937 world, class_2338 pos, boolean accepted) throws ReflectiveOperationException {
        Method onPlace = PlaceBlockMixin.class.getDeclaredMethod("onPlace", class_1750.class, CallbackInfoReturnable.class);
        onPlace.setAccessible(true);
        onPlace.invoke(new PlaceBlockMixin(), new class_1750(world, player, pos),
                new CallbackInfoReturnable<>("method_7712", true, new class_1269(accepted)));
    }
}
