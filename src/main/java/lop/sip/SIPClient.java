/*
 * Watches the local player every world tick to decide whether they are speedbridging, and on each
 * world render frame prompts "PLACE!" and "SNEAK!" near a target point. The tick handler runs a
 * chain of checks; a failing check usually calls resetBridging, and only a tick that passes every
 * check sets statistics.bridging, which gates the render handler. PlaceBlockMixin fills
 * optimalPlacement and optimalDirection and stamps lastTickPlace, which the render handler and the
 * release timing check read.
 */
package lop.sip;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1747;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_746;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class SIPClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("speedbridging-improvement-program");
    /**
     * Must stay declared above statistics: the Monitor constructor passes this id to
     * HudElementRegistry.addLast, and static fields initialise in textual order.
     */
    public static class_2960 speedbridgeHudID = class_2960.method_60655("modid", "speedbridge_hud");
    class_310 client = class_310.method_1551();

    /**
     * Null until PlaceBlockMixin records a placement; the render handler does nothing while either
     * this or optimalDirection is null.
     */
    public static double[] optimalPlacement = null;
    public static class_2350 optimalDirection = null;
    /**
     * One-shot flags so each prompt fires once per approach; the render handler clears them when
     * the player moves toward the target.
     */
    private boolean notifiedOptimallyPlace = false;
    private boolean notifiedOptimallySneak = false;

    /**
     * Values of statistics.tickTimer; zero means never set, which the timing checks exclude.
     */
    public static int lastTickPlace = 0;
    public static int lastTickSneak = 0;
    public static int lastTickUnsneak = 0;

    public static final SIPUtils.Monitor statistics = new SIPUtils.Monitor();

    private boolean groundedRecently = false;
    private Long lastgrounded;
    private double lastgroundedheight;
    /**
     * Prints a chat summary only when a session was active, converting blocks per tick to blocks
     * per second with the factor 20. tickTimer and the lastTick stamps survive, and because
     * placedBlocks is zeroed, bridging cannot restart until the mixin counts another placement.
     */
    private void resetBridging(class_746 player) {
        if (statistics.bridging) {
            player.method_7353(class_2561.method_43470(String.format("SIP: Bridge complete.\nPlaced %d blocks\nAverage Speed: %f\nAverage delta: %f",
                    statistics.placedBlocks, statistics.abpt * 20, statistics.adelta)), false);
        }
        statistics.bridging = false;
        statistics.placedBlocks = 0;
        statistics.bpt = 0;
        statistics.abpt = 0;
        statistics.dataPieces = 0;
        statistics.deltaCount = 0;
        statistics.adelta = 0.0;
    }
    @Override
    public void onInitializeClient() {
        LOGGER.info("Speedbridging Improvement Program loaded.");

        ClientTickEvents.START_WORLD_TICK.register(world -> {
            // Get information
            statistics.tickTimer += 1;
            class_746 player = client.field_1724;

            // Checks //
            if (player == null) { statistics.bridging = false; return; }

            boolean sneaking = player.method_18276();
            if (sneaking) { lastTickSneak = statistics.tickTimer; } else { lastTickUnsneak = statistics.tickTimer; }

            int delta = lastTickUnsneak - lastTickPlace;
            // release after place
            if (!sneaking && lastTickSneak == statistics.tickTimer - 1 && Math.abs(delta) <= 3 && lastTickUnsneak > lastTickPlace && lastTickUnsneak != 0 && lastTickPlace != 0) {
                LOGGER.info("released crouched after placing");
                statistics.deltaCount += 1;
                // Running mean: with adelta 2.0 and a second delta of 4, the new mean is 2 + (4 -
                // 2) / 2 = 3.
                statistics.adelta += (delta - statistics.adelta) / statistics.deltaCount;
            }
            statistics.yaw = SIPUtils.getStandardisedYaw(player);
            // Determine block per tick speed
            double px = player.method_23317();
            double pz = player.method_23321();
            double lx = player.field_6014;
            double lz = player.field_5969;

            statistics.bpt = Math.sqrt(
                    (px - lx) * (px - lx) +
                    (pz - lz) * (pz - lz));
            statistics.dataPieces += 1;
            // Updated before the checks below, so any reset this tick zeroes it again; the mean
            // covers only ticks since the last reset.
            statistics.abpt += (statistics.bpt - statistics.abpt) / statistics.dataPieces;

            if (statistics.placedBlocks == 0) { resetBridging(player); return; }

            if (!(player.method_6047().method_7909() instanceof class_1747)
                && !(player.method_6079().method_7909() instanceof class_1747)) {
                resetBridging(player); return;
            }

            boolean movingBackwards = client.field_1690.field_1881.method_1434();
            boolean movingSideways = client.field_1690.field_1913.method_1434() || client.field_1690.field_1849.method_1434();
            if (!movingBackwards && !movingSideways && !sneaking) {
                resetBridging(player); return;
            }
            // grounded stuff
            double py = player.method_23318();
            boolean grounded = player.method_24828();
            // Grounded time is wall-clock milliseconds; groundedRecently stays true up to 700 ms
            // after the last grounded tick, and stays false until the first one, since
            // lastgrounded starts null.
            if (grounded) {
                groundedRecently = true;
                lastgrounded = System.currentTimeMillis();
                lastgroundedheight = py;
            }
            else if (lastgrounded != null) {
                if (System.currentTimeMillis() - lastgrounded > 700) {
                    groundedRecently = false;
                }
            }
            // check if mid-air, if yes return
            if (!groundedRecently || lastgroundedheight - py > 0.5) {
                resetBridging(player); return;
            }
            // Check if direction is correct
            double pyaw = player.method_36454() % 180;
            double abspyaw = Math.abs(pyaw);
            double ppitch = player.method_36455();
            boolean rightDirection =
                // yaw angles
                ((abspyaw >= 127 && abspyaw <= 143) || (abspyaw >= 37 && abspyaw <= 53))
                // pitch
                && (ppitch >= 67 && ppitch <= 84);
            if (!rightDirection) { resetBridging(player); return; }

            statistics.bridging = true;
        });

        WorldRenderEvents.START_MAIN.register((world) -> {
            if (!(statistics.bridging && optimalPlacement != null && optimalDirection != null)) { return; }
            class_746 player = client.field_1724;
            assert player != null;
            // check if im getting closer
            double px = player.method_23317(); double pz = player.method_23321();
            double lx = player.field_6014; double lz = player.field_5969;
            double mx = px - lx;
            double mz = pz - lz;
            double dx = optimalPlacement[0] - px;
            double dz = optimalPlacement[2] - pz;
            // Dot product of the last movement (mx, mz) with the vector to the target. Prompts are
            // evaluated when it is zero or negative, and standing still gives 0. A positive value
            // clears the overlay and re-arms both prompts.
            if ((mx * dx + mz * dz) <= 0) {
                class_239 ray = client.field_1765;
                if (ray instanceof class_3965 r) {
                    class_2350 face = r.method_17780();
                    // PLACE is tried first, and SNEAK is checked only on frames where PLACE does
                    // not fire, so the two never fire in the same frame.
                    if (!notifiedOptimallyPlace && face == optimalDirection) {
                        notifiedOptimallyPlace = true;
                        player.method_7353(class_2561.method_43470("PLACE!"), true);
                        player.method_5783(class_3417.field_15204.comp_349(), 1.57f, 1);
                    }
                    // check if the player has passed the optimal position, if so, sneak
                    else if (!notifiedOptimallySneak) {
                        // Squared horizontal distance with no square root, compared directly with
                        // bpt: with bpt 0.2 the prompt fires inside about 0.447 blocks.
                        double distanceToBlock =
                            Math.pow(px - optimalPlacement[0], 2) +
                            Math.pow(pz - optimalPlacement[2], 2);
                        if (distanceToBlock < statistics.bpt) {
                            notifiedOptimallySneak = true;
                            player.method_7353(class_2561.method_43470("SNEAK!"), true);
                            player.method_5783(class_3417.field_14708.comp_349(), 1f, 1);
                        }
                    }
                }
            } else {
                player.method_7353(class_2561.method_43470(""), true); // remove the text
                notifiedOptimallyPlace = false;
                notifiedOptimallySneak = false;
            }
        });
    }
}
