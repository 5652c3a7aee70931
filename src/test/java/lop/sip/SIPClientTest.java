package lop.sip;

import game.Game;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static lop.sip.SIPClient.statistics;
import static org.junit.jupiter.api.Assertions.*;

class SIPClientTest {
    @BeforeAll
    static void start() {
        Game.start();
    }
    @BeforeEach
    void reset() {
        // The mod keeps its state in static fields that outlive each test, so a leftover optimal
        // point or counter would change the next test's cues and averages.
        SIPClient.optimalPlacement = null;
        SIPClient.optimalDirection = null;
        SIPClient.lastTickPlace = SIPClient.lastTickSneak = SIPClient.lastTickUnsneak = 0;
        statistics.bridging = false;
        statistics.placedBlocks = statistics.tickTimer = statistics.deltaCount = 0;
        statistics.adelta = 0;
    }
    // one tick of the start, returning what it printed
    private static String tick(String line) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is swapped only for this tick, and the finally block puts it back even
        // if the tick throws, so later tests and the runner still print normally.
        System.setOut(new PrintStream(out, true));
        try { Game.tick(line); } finally { System.setOut(stdout); }
        return out.toString();
    }

    @Test
    void bridgingCountsBlocksAndSummarisesWhenTheHandEmpties() throws Exception {
        // Each line places a block while holding a block item, which starts bridging and counts
        // every placement.
        tick("0.5 64 0.5 45 75 back left sneak place=1,63,0");
        tick("0.7 64 0.5 45 75 back left sneak place=2,63,0");
        assertTrue(statistics.bridging);
        assertEquals(2, statistics.placedBlocks);
        // The word empty gives the main hand an item that places no block; the test expects this
        // to print the summary in chat and reset both bridging and the count.
        assertTrue(tick("0.9 64 0.5 45 75 back left empty").contains("[chat] SIP: Bridge complete.\nPlaced 2 blocks\n"));
        assertFalse(statistics.bridging);
        assertEquals(0, statistics.placedBlocks);
    }

    @Test
    void refusedOrServerSidePlacementsCountNothing() throws Exception {
        // The word fail makes the placement's result refused, and the next call places on a world
        // that is not client side; neither is expected to count or set an optimal point.
        tick("0.5 64 0.5 45 75 back left place=1,63,0 fail");
        Game.place(new class_1937(false), new class_2338(1, 63, 0), true);
        assertEquals(0, statistics.placedBlocks);
        assertNull(SIPClient.optimalPlacement);
    }

    @Test
    void bridgingEndsWithoutPlayerOrOutOfPosture() throws Exception {
        tick("0.5 64 0.5 45 75 back left place=1,63,0");
        // The tick event is fired with no player set, and the player is put back right after so
        // later ticks in this test see one again.
        class_310.method_1551().field_1724 = null;
        ClientTickEvents.START_WORLD_TICK.invoke(Game.world);
        class_310.method_1551().field_1724 = Game.player;
        assertFalse(statistics.bridging);
        // pitch out of range; no key and not sneaking; a fall of 0.6
        for (String end : new String[] {"0.7 64 0.5 45 90 back left", "0.7 64 0.5 45 75", "0.7 63.4 0.5 45 75 back left air"}) {
            tick("0.5 64 0.5 45 75 back left place=1,63,0");
            assertTrue(statistics.bridging);
            tick(end);
            assertFalse(statistics.bridging, end);
        }
    }

    @Test
    void cuesPlaceThenSneakPastTheOptimalPoint() throws Exception {
        tick("0.5 64 0.5 45 75 back left sneak place=1,63,0"); // the optimal point: the east face, x = 2
        tick("1.8 64 0.5 45 75 back left");
        // At x 2.1 the player has just passed the optimal point at x 2, so the place cue is
        // expected; at 2.3, further past, the sneak cue; and back at 2.2 an empty action bar text.
        assertTrue(tick("2.1 64 0.5 45 75 back left face=east").contains("[action bar] PLACE!\n"));
        assertTrue(tick("2.3 64 0.5 45 75 back left face=east").contains("[action bar] SNEAK!\n"));
        assertTrue(tick("2.2 64 0.5 45 75 back left face=east").contains("[action bar] \n"));
    }

    @Test
    void hudDrawsTheCurrentValues() throws Exception {
        String hud = tick("0.5 64 0.5 45 75 back left place=1,63,0");
        // The yaw of 45 is expected to be drawn with three decimals.
        assertTrue(hud.contains("[hud] Bridging: true\n[hud] Placed blocks: 1\n[hud] Yaw: 45.000\n"), hud);
    }

    @Test
    void avgDeltaAveragesTheTicksBetweenUnsneakAndPlace() throws Exception {
        tick("0.5 64 0.5 45 75 back left");
        tick("0.5 64 0.5 45 75 back left sneak");
        tick("0.5 64 0.5 45 75 back left sneak");
        tick("0.5 64 0.5 45 75 back left sneak");
        // released and placed 3 ticks after the last unsneaked tick, before the tick handler runs
        Game.player.sneaking = false;
        Game.place(Game.world, new class_2338(1, 63, 0), true);
        assertEquals(3, statistics.adelta, 1e-9);
        tick("0.5 64 0.5 45 75 back left sneak");
        tick("0.5 64 0.5 45 75 back left"); // released 2 ticks after placing
        // The second gap of 2 ticks averages with the first of 3: (3 + 2) / 2 = 2.5.
        assertEquals(2.5, statistics.adelta, 1e-9);
        tick("0.5 64 0.5 45 75 back left"); // still released: not counted again
        assertEquals(2.5, statistics.adelta, 1e-9);
    }
}
