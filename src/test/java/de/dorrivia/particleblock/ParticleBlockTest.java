/*
 * Checks when and how the particle block emits particles. This covers rising-edge redstone bursts,
 * the interval timer, the options each mode builds, the world-wide particle cap, count randomness,
 * and offset and delta jitter. Each test places a block at 3 64 0 in a fresh world. It then
 * changes settings either through the screen commands or by setting fields on the client-side
 * block entity. Finally it counts or parses the "particle " lines the game prints per tick.
 */
package de.dorrivia.particleblock;

import static org.junit.jupiter.api.Assertions.*;

import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;
import de.dorrivia.particleblock.events.ModEventHandler;
import java.util.Arrays;
import java.util.IntSummaryStatistics;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParticleBlockTest {
    @BeforeEach
    void open() throws Exception {
        Game.open();
        Game.run("place particleblock:particle_block 3 64 0");
    }

    static ParticleBlockEntity be(boolean client) {
        return Game.be(client, 3, 64, 0);
    }

    /**
     * Only lines starting "particle " count, so sound, chat or screen output in the same run is
     * ignored.
     */
    static List<String> parts(String out) {
        return out.lines().filter(l -> l.startsWith("particle ")).toList();
    }

    /**
     * Runs n separate single ticks and records how many particles each one printed, so timing can
     * be compared tick by tick.
     */
    static int[] perTick(int n) {
        int[] c = new int[n];
        for (int i = 0; i < n; i++) c[i] = parts(Game.run("tick")).size();
        return c;
    }

    /** The client block entity bursts every tick; x y z dx dy dz of each particle over 3 ticks. */
    static double[][] spawn(ParticleBlockEntity c) {
        // No redstone, interval 1 and 100 particles make three bursts over "tick 3", which is the
        // 300 rows range() requires.
        c.needsRedstone = false;
        c.particleSpawnInterval = 1;
        c.particleCount = 100;
        return parts(Game.run("tick 3")).stream().map(l -> {
            String[] s = l.split(" ");
            // Only the last six tokens are parsed, so option words before the position (dust
            // colours, block ids) never shift the columns.
            return Arrays.stream(s, s.length - 6, s.length).mapToDouble(Double::parseDouble).toArray();
        }).toArray(double[][]::new);
    }

    /** All values of column i lie in [lo, hi]; when lo < hi they also reach near both ends. */
    static void range(double[][] v, int i, double lo, double hi) {
        assertEquals(300, v.length);
        double min = Arrays.stream(v).mapToDouble(d -> d[i]).min().orElseThrow();
        double max = Arrays.stream(v).mapToDouble(d -> d[i]).max().orElseThrow();
        // The 5e-4 slack covers the three-decimal printing. For example, a true 3.4996 prints as
        // 3.500.
        assertTrue(min >= lo - 5e-4 && max <= hi + 5e-4, i + ": " + min + ".." + max);
        // Both ends must be reached within a tenth of the width. With lo 1.5 and hi 5.5, the
        // minimum must be below 1.9 and the maximum above 5.1.
        if (hi > lo) assertTrue(min < lo + (hi - lo) / 10 && max > hi - (hi - lo) / 10, i + ": " + min + ".." + max);
    }

    @Test
    void risingSignalGivesOneBurstOnTheClientUntilItDrops() {
        assertEquals("true\ntrue\n", Game.run("power 3 64 0 15"));
        assertTrue(be(true).isPoweredWithRedstone);
        // The burst sits at the block centre plus the default Y offset of 1: 3 + 0.5, 64 + 0.5 +
        // 1, 0 + 0.5.
        assertEquals(List.of("particle minecraft:cloud 3.500 65.500 0.500 0.000 0.000 0.000"), parts(Game.run("tick")));
        // Weakening the signal from 15 to 9 keeps it high, so nothing fires. Dropping to 0 fires
        // nothing either, and only the next rise to 15 gives one more burst.
        assertEquals(List.of(), parts(Game.run("power 3 64 0 9", "tick 5", "power 3 64 0 0", "tick 3")));
        assertEquals(1, parts(Game.run("power 3 64 0 15", "tick 3")).size());
    }

    @Test
    void withoutRedstoneABurstEveryIntervalTicks() {
        // Through the screen: click 23 turns off the redstone requirement, slider 11 sets the
        // interval to 20, and click 22 applies and closes.
        assertTrue(Game.run("use 3 64 0", "click 23", "slide 11 20", "click 22").contains("screen closed"));
        for (int i = 0; i < 2; i++) {
            // With interval 20 the burst lands on every 20th tick: 19 silent ticks, then one,
            // twice over.
            assertEquals(0, parts(Game.run("tick 19")).size());
            assertEquals(1, parts(Game.run("tick")).size());
        }
    }

    /**
     * Opens the screen, runs the setting commands, then applies and ticks once. The applied
     * settings must fire a burst on that very tick, giving exactly one particle line.
     */
    static String burst(String... commands) {
        Game.run("use 3 64 0");
        Game.run(commands);
        List<String> p = parts(Game.run("click 22", "tick"));
        assertEquals(1, p.size(), p.toString());
        return p.get(0);
    }

    @Test
    void eachModeBuildsItsParticleOptions() {
        // The block mode names this stone, which lies directly beneath the block.
        Game.run("place minecraft:stone 3 63 0");
        assertEquals("particle minecraft:flame 3.500 65.500 0.500 0.000 0.000 0.000",
                burst("type 0 minecraft:flame", "click 23", "slide 11 1"));
        // Mode changes persist between burst calls, so each single click 24 steps on to the next
        // mode. Sliders 16 and 17 at 0 leave the dust as 1.00 0.00 0.00, and slider 21 sets the
        // size to 2.00.
        assertTrue(burst("click 24", "slide 16 0", "slide 17 0", "slide 21 2")
                .startsWith("particle minecraft:dust 1.00 0.00 0.00 2.00 3.500 65.500 0.500"));
        assertTrue(burst("click 24", "slide 18 0", "slide 20 0")
                .startsWith("particle minecraft:dust_color_transition 1.00 0.00 0.00 2.00 0.00 1.00 0.00 3.500"));
        assertTrue(burst("click 24").startsWith("particle minecraft:block minecraft:stone 3.500"));
        assertTrue(burst("click 24").startsWith("particle minecraft:shriek 1 3.500"));
    }

    @Test
    void worldCapStopsBurstsUntilTheCounterResetsEvery20LevelTicks() {
        // Sets a count of 3 and interval 1 with redstone off, so without the cap every tick would
        // print a burst.
        Game.run("use 3 64 0", "slide 10 3", "click 23", "slide 11 1", "click 22");
        int max = ModEventHandler.maximumWorldParticleCount;
        // The cap is static and shared by every test, so it is put back in finally even when an
        // assertion fails.
        ModEventHandler.maximumWorldParticleCount = 4;
        try {
            // per game tick the server's burst (counted, not drawn) goes first, then the client's;
            // the counter resets at the end of the client level's 21st tick, then every 20
            int[] bursts = new int[42];
            // Only one drawn burst fits into each counter window, at ticks 0, 21 and 41.
            bursts[0] = bursts[21] = bursts[41] = 1;
            assertArrayEquals(bursts, perTick(42));
        } finally {
            ModEventHandler.maximumWorldParticleCount = max;
        }
    }

    @Test
    void redstoneAndTimerModesIgnoreEachOther() {
        ParticleBlockEntity c = be(true);
        // By default the block needs redstone, so 30 unpowered ticks print nothing.
        assertEquals(0, parts(Game.run("tick 30")).size());
        c.needsRedstone = false;
        c.particleSpawnInterval = 50;
        // In timer mode a rising signal does not trigger a burst; only the 50-tick interval would.
        assertEquals(0, parts(Game.run("power 3 64 0 15", "tick")).size());
        // Interval 0 bursts on every tick.
        c.particleSpawnInterval = 0;
        assertArrayEquals(new int[] {1, 1, 1}, perTick(3));
    }

    @Test
    void countRandomAddsZeroToAbsRandomMinusOne() {
        ParticleBlockEntity c = be(true);
        c.needsRedstone = false;
        c.particleSpawnInterval = 1;
        c.particleCount = 3;
        // The sign of the random value does not matter. With count 3 and random 4 or -4, each tick
        // prints between 3 and 3 + (4 - 1) = 6 particles.
        for (int r : new int[] {4, -4}) {
            c.particleCountRandom = r;
            IntSummaryStatistics s = Arrays.stream(perTick(100)).summaryStatistics();
            assertEquals(3, s.getMin(), "random " + r);
            assertEquals(6, s.getMax(), "random " + r);
        }
    }

    @Test
    void offsetJitterOnlyAbove01AndAroundCentrePlusOffset() {
        ParticleBlockEntity c = be(true);
        c.particlePosX = 1;
        // At 0.1 the offset jitter does not apply yet, so every particle sits exactly at 3.5 + 1 =
        // 4.5, 65.5, 0.5 with zero velocity.
        c.particleOffsetRandom = 0.1;
        double[][] v = spawn(c);
        double[] at = {4.5, 65.5, 0.5, 0, 0, 0};
        for (int i = 0; i < 6; i++) range(v, i, at[i], at[i]);
        // At 0.5 each position axis spreads over ±0.5 around that point, while the velocities stay
        // exactly zero.
        c.particleOffsetRandom = 0.5;
        v = spawn(c);
        for (int i = 0; i < 6; i++) range(v, i, at[i] - (i < 3 ? 0.5 : 0), at[i] + (i < 3 ? 0.5 : 0));
    }

    @Test
    void deltaJitterForAnyNonzeroValueAndSpawnBoundsPerAxis() {
        ParticleBlockEntity c = be(true);
        // A delta random of 0.05 jitters every velocity axis, even zero ones: dx becomes 1 ± 0.05,
        // and dy and dz become 0 ± 0.05.
        c.particleDeltaX = 1;
        c.particleDeltaRandom = 0.05;
        // Spawn bounds widen each axis on its own: x becomes 3.5 ± 2 = 1.5 to 5.5, z becomes 0.5 ±
        // 0.25, and y, which has no bounds, stays at 65.5.
        c.spawnBoundsX = 2;
        c.spawnBoundsZ = 0.25;
        double[][] v = spawn(c);
        range(v, 0, 1.5, 5.5);
        range(v, 1, 65.5, 65.5);
        range(v, 2, 0.25, 0.75);
        range(v, 3, 0.95, 1.05);
        range(v, 4, -0.05, 0.05);
        range(v, 5, -0.05, 0.05);
    }
}
