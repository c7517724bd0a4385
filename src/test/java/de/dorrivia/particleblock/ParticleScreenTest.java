/*
 * Checks the particle block's settings screen. Apply must send every value to the server and back
 * to each client, while a menu out of the player's reach changes nothing. Invalid particle ids and
 * non-numeric boxes turn red and disable Apply, Esc is ignored while the id box has focus, and a
 * dust colour slider at 256 is stored boosted. Every test places the block at 0 64 2, opens the
 * screen with "use", and reads widget state from the "screen" command's output.
 */
package de.dorrivia.particleblock;

import static org.junit.jupiter.api.Assertions.*;

import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParticleScreenTest {
    @BeforeEach
    void open() throws Exception {
        Game.open();
        Game.run("place particleblock:particle_block 0 64 2");
    }

    static ParticleBlockEntity be(boolean client) {
        return Game.be(client, 0, 64, 2);
    }

    /** The screen line of widget i after the commands. */
    static String widget(int i, String... commands) {
        Game.run(commands);
        return Game.run("screen").lines().filter(l -> l.startsWith("widget " + i + " ")).findFirst().orElse("none");
    }

    @Test
    void applySendsTheSettingsToTheServerAndBackToEveryClient() {
        // The client-side fields are set before opening, and the screen must show them (0.75 and
        // 9). This shows the screen reads from the client's block entity.
        ParticleBlockEntity s = be(false), c = be(true);
        c.particlePosX = 0.75;
        c.particleCount = 9;
        String out = Game.run("use 0 64 2", "screen");
        assertTrue(out.contains("screen Particle Generator Settings\n") && out.contains("widget 1 EditBox \"X\" value=0.75 ")
                && out.contains("widget 10 Slider \"Particle Count: \" value=9.0 "), out);
        // Widget 0 is the particle id and slider 10 the count. Click 23 turns off redstone, slider
        // 11 sets the interval to 40, and click 22 applies.
        out = Game.run("type 0 minecraft:flame", "type 6 -0.5", "type 8 2", "slide 10 7", "slide 12 0.5", "slide 13 0.02",
                "slide 14 3", "click 23", "slide 11 40", "click 22");
        assertTrue(out.contains("screen closed") && Minecraft.m_91087_().server.level.unsaved, out);
        for (ParticleBlockEntity e : List.of(s, c)) {
            assertEquals("minecraft:flame", e.particleType.m_5942_());
            // The jitter sliders store floating values that are not exact, so they are compared
            // after rounding to three decimals. For example, 0.5 must round to 0.5.
            assertEquals(List.of(0.75, 1.0, -0.5, 2.0, 0.5, 0.02), List.of(e.particlePosX, e.particlePosY, e.particleDeltaZ,
                    e.spawnBoundsY, Math.round(e.particleOffsetRandom * 1e3) / 1e3, Math.round(e.particleDeltaRandom * 1e3) / 1e3));
            assertEquals(List.of(7, 3, 40, 1), List.of(e.particleCount, e.particleCountRandom, e.particleSpawnInterval, e.particleMode));
            assertFalse(e.needsRedstone);
        }
        assertTrue(widget(0, "use 0 64 2").contains("value=minecraft:flame "));
        // Two clicks on 24 take the mode from 1 to 3, and applying keeps the flame id saved
        // before.
        assertTrue(Game.run("click 24", "click 24", "click 22").contains("screen closed"));
        assertEquals(List.of(3, 3), List.of(s.particleMode, c.particleMode));
        assertEquals("minecraft:flame", c.particleType.m_5942_());
        // a menu out of the player's reach changes nothing
        Game.run("place particleblock:particle_block 0 64 20", "use 0 64 20", "type 0 minecraft:flame", "click 22");
        assertEquals("minecraft:cloud", Game.<ParticleBlockEntity>be(false, 0, 64, 20).particleType.m_5942_());
    }

    @Test
    void particleIdIsSuggestedAndAnInvalidIdTurnsRedAndBlocksApply() {
        Game.run("use 0 64 2");
        // A partial id is red and suggests the missing tail: "minecraft:fla" gets "me".
        assertTrue(widget(0, "type 0 minecraft:fla").contains("color=fb1111 suggestion=me "));
        assertTrue(widget(22).contains("active=false"));
        // An inactive button refuses the click and says so instead of applying.
        assertEquals("widget 22 is not active\n", Game.run("click 22"));
        assertTrue(widget(0, "type 0 minecraft:flame").contains("color=34eb37 suggestion= active=true"));
        // Each of these ids, including the registered minecraft:dust, must leave the box red and
        // Apply inactive.
        for (String bad : new String[] {"minecraft:dust", "Bad Id!", "minecraft:nothing"}) {
            assertTrue(widget(0, "type 0 " + bad).contains("color=fb1111"), bad);
            assertTrue(widget(22).contains("active=false"), bad);
        }
    }

    @Test
    void aNonNumericBoxTurnsRedAndBlocksApply() {
        Game.run("use 0 64 2");
        assertTrue(widget(4, "type 4 abc").contains("color=fb1111"));
        assertTrue(widget(22).contains("active=false"));
        // A negative decimal counts as numeric, and the box returns to its normal colour.
        assertTrue(widget(4, "type 4 -2.5").contains("color=fdfcfc"));
        assertTrue(widget(22).contains("active=true"));
    }

    @Test
    void escIsIgnoredWhileTheParticleIdBoxIsFocused() {
        // While the id box has focus, "close" prints nothing and the screen stays open.
        Game.run("use 0 64 2", "type 0 minecraft:flame");
        assertEquals("", Game.run("close"));
        assertTrue(Game.run("screen").startsWith("screen Particle Generator Settings"));
        // Moving a slider takes focus away from the box, so "close" then works. The typed id is
        // not applied, and the server still holds cloud.
        assertEquals("screen closed\n", Game.run("slide 12 1", "close"));
        assertEquals("minecraft:cloud", be(false).particleType.m_5942_());
    }

    @Test
    void aDustColourSliderAt256IsStoredBoosted() {
        // In the default mode the dust colour slider is inactive. Click 24 switches mode, after
        // which it accepts input.
        assertTrue(Game.run("use 0 64 2", "slide 15 256").contains("widget 15 is not active"));
        Game.run("click 24", "slide 15 256", "slide 17 0", "click 22");
        for (ParticleBlockEntity e : List.of(be(false), be(true))) {
            // A slider at 256 is stored as 256 * 5 / 255 ≈ 5.02, not capped at 1, while green
            // keeps its default of 1.
            assertEquals(256 * 5 / 255f, e.dustR, 1e-5);
            assertEquals(1f, e.dustG, 1e-5);
            assertEquals(0f, e.dustB, 1e-5);
        }
    }
}
