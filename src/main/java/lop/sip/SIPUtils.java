/*
 * Geometry helpers for bridging, plus Monitor, the statistics object shared by SIPClient and
 * PlaceBlockMixin. getBlockFace turns a block position into a target point half a block off its
 * centre, chosen from the standardised yaw and from whether leftPressed or rightPressed is held.
 * As a side effect it writes SIPClient.optimalDirection, and both distance helpers go through it.
 * Monitor registers a HUD element on construction whose lambda reads the fields at draw time, so
 * updates appear on the next frame.
 */
package lop.sip;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class SIPUtils {
    static class_310 client = class_310.method_1551();
    /**
     * Maps yaw into 0..360: -90 gives 360 + (-90 % 360) = 270 and 370 gives 10. Values from 0 to
     * 360 pass unchanged, and a negative multiple of 360 such as -720 gives 360 rather than 0.
     */
    public static double getStandardisedYaw(class_1657 player) {
        // get straightened out player yaw
        double pyaw = player.method_36454();
        double yaw = pyaw;
        if (pyaw < 0) {
            yaw = 360 + pyaw % 360;
        } else if (pyaw > 360) {
            yaw = pyaw % 360;
        }
        return yaw;
    }
    /**
     * Starts at the block centre and shifts x or z by half a block only inside four bands of 8
     * degrees either side of 45, 135, 225 and 315, with leftPressed or rightPressed held; left
     * wins when both are held. Otherwise the centre is returned and optimalDirection keeps its
     * previous value. Example: yaw 45, left held, pos (10, 64, -3) gives (11.0, 64.5, -2.5) and
     * direction field_11034.
     */
    public static double[] getBlockFace(class_1657 player, class_2338 pos) {
        double bx = pos.method_10263() + 0.5;
        double by = pos.method_10264() + 0.5;
        double bz = pos.method_10260() + 0.5;


        double pyaw = getStandardisedYaw(player);
        boolean leftPressed = client.field_1690.field_1913.method_1434();
        boolean rightPressed = client.field_1690.field_1849.method_1434();

        // get relative axis from yaw
        if (pyaw >= 37 && pyaw <= 53) {
            if (leftPressed) { bx += 0.5; SIPClient.optimalDirection = class_2350.field_11034; }
            else if (rightPressed) { bz -= 0.5; SIPClient.optimalDirection = class_2350.field_11043; }
        }
        else if (pyaw >= 127 && pyaw <= 143) {
            if (leftPressed) { bz += 0.5; SIPClient.optimalDirection = class_2350.field_11035; }
            else if (rightPressed) { bx += 0.5; SIPClient.optimalDirection = class_2350.field_11034; }
        }
        else if (pyaw >= 217 && pyaw <= 233) {
            if (leftPressed) { bx -= 0.5; SIPClient.optimalDirection = class_2350.field_11039; }
            else if (rightPressed) { bz += 0.5; SIPClient.optimalDirection = class_2350.field_11035; }
        }
        else if (pyaw >= 307 && pyaw <= 323) {
            if (leftPressed) { bz -= 0.5; SIPClient.optimalDirection = class_2350.field_11043; }
            else if (rightPressed) { bx -= 0.5; SIPClient.optimalDirection = class_2350.field_11039; }
        }
        return new double[] {bx, by, bz};
    }
    public static double distanceToBlock(class_1657 player, class_2338 pos) {
        double[] block = getBlockFace(player, pos);

        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        return Math.sqrt(
            (px - block[0]) * (px - block[0]) +
            (py - block[1]) * (py - block[1]) +
            (pz - block[2]) * (pz - block[2])
        );

    }
    public static double horizontalDistanceToBlock(class_1657 player, class_2338 pos) {
        double[] block = getBlockFace(player, pos);

        double px = player.method_23317();
        double pz = player.method_23321();
        return Math.sqrt(
            (px - block[0]) * (px - block[0]) +
            (pz - block[2]) * (pz - block[2])
        );
    }
    @Environment(EnvType.CLIENT)
    public static class Monitor {
        public Monitor() {
            SIPClient.LOGGER.info("Creating HudElement for Speedbridging Improvement Program");
            // Register the new HUD element
            HudElement speedbridgeHud = (drawContext, tickCounter) -> {
                drawContext.method_51433(client.field_1772, title, 10, 10, 0xFFFFAA00, true);
                drawContext.method_51433(client.field_1772, String.format("Bridging: %b", bridging), 10, 20, 0xFFFFFFFF, true);
                drawContext.method_51433(client.field_1772, String.format("Placed blocks: %d", placedBlocks), 10, 30, 0xFFFFFFFF, true);
                drawContext.method_51433(client.field_1772, String.format("Yaw: %.3f", yaw), 10, 40, 0xFFFFFFFF, true);
                // bpt and abpt are stored per tick, and the factor 20 shows them per second.
                drawContext.method_51433(client.field_1772, String.format("Speed (b/s): %.3f", bpt * 20), 10, 50, 0xFFFFFFFF, true);
                drawContext.method_51433(client.field_1772, String.format("Avg Speed (b/s): %.3f", abpt * 20), 10, 60, 0xFFFFFFFF, true);
                drawContext.method_51433(client.field_1772, String.format("Avg Delta (ticks): %.3f", adelta), 10, 70, 0xFFFFFFFF, true);
            };
            HudElementRegistry.addLast(SIPClient.speedbridgeHudID, speedbridgeHud);
        }
        public String title = "Speedbridging Improvement Program";
        public boolean bridging = false;

        public int placedBlocks = 0;
        public double yaw = 0;
        public double bpt = 0;
        public double abpt = 0;
        public double dataPieces = 0;
        /**
         * Clock for the lastTick stamps: SIPClient advances it once per world tick, and
         * resetBridging never zeroes it.
         */
        public int tickTimer = 0;
        public int deltaCount = 0;
        public double adelta = 0;
    }
}
