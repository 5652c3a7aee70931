package lop.sip;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.*;

class SIPUtilsTest {
    private final class_746 player = new class_746();
    private final class_315 keys = class_310.method_1551().field_1690;

    @ParameterizedTest
    @CsvSource({"45, true, 0.5, 0, field_11034", "45, false, 0, -0.5, field_11043",
            "135, true, 0, 0.5, field_11035", "135, false, 0.5, 0, field_11034",
            "225, true, -0.5, 0, field_11039", "225, false, 0, 0.5, field_11035",
            "315, true, 0, -0.5, field_11043", "315, false, -0.5, 0, field_11039"})
    void blockFaceIsOnTheStrafeSide(float yaw, boolean left, double dx, double dz, class_2350 side) {
        player.yaw = yaw;
        // Exactly one strafe key is pressed per case, so the side depends only on yaw and this
        // key.
        keys.field_1913.pressed = left;
        keys.field_1849.pressed = !left;
        // Cleared first so the assertion sees the direction set by this call and not one left by
        // an earlier case.
        SIPClient.optimalDirection = null;
        // For example, yaw 45 with left pressed gives (2.5 + 0.5, 63.5, 4.5) = (3, 63.5, 4.5), the
        // east face.
        assertArrayEquals(new double[] {2.5 + dx, 63.5, 4.5 + dz}, SIPUtils.getBlockFace(player, new class_2338(2, 63, 4)));
        assertEquals(side, SIPClient.optimalDirection);
    }

    @Test
    void yawIsStandardised() {
        player.yaw = -90;
        // -90 + 360 = 270, and 450 - 360 = 90.
        assertEquals(270, SIPUtils.getStandardisedYaw(player));
        player.yaw = 450;
        assertEquals(90, SIPUtils.getStandardisedYaw(player));
    }

    @Test
    void distancesAreToTheBlockFace() {
        player.y = 64;
        player.yaw = 45;
        keys.field_1913.pressed = true;
        class_2338 pos = new class_2338(0, 63, 0); // its face at 1, 63.5, 0.5
        // With the player at (0, 64, 0), the offsets are 1, 0.5 and 0.5: 1 + 0.25 + 0.25 = 1.5 in
        // full, and 1 + 0.25 = 1.25 without the height.
        assertEquals(Math.sqrt(1.5), SIPUtils.distanceToBlock(player, pos), 1e-9);
        assertEquals(Math.sqrt(1.25), SIPUtils.horizontalDistanceToBlock(player, pos), 1e-9);
    }
}
