/*
 * Checks the speaker block. A rising redstone signal plays its sound once for a near player,
 * random volume and pitch stay within range, and the settings screen validates, previews, stops on
 * close and applies. The setup places speakers at z 24 and z 26. Tests change settings either on
 * the client-side block entity or through the screen commands, then read the "sound", "particle"
 * and "stop sound" lines the game prints.
 */
package de.dorrivia.particleblock;

import static org.junit.jupiter.api.Assertions.*;

import de.dorrivia.particleblock.block.entity.custom.SpeakerBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;

class SpeakerTest {
    static final Minecraft MC = Minecraft.m_91087_();
    static final String HARP = "minecraft:block.note_block.harp";

    @BeforeEach
    void open() throws Exception {
        Game.open();
        Game.run("place particleblock:speaker_block 0 64 24", "place particleblock:speaker_block 0 64 26");
    }

    static SpeakerBlockEntity be(Level l, int z) { return (SpeakerBlockEntity) l.m_7702_(new BlockPos(0, 64, z)); }

    @Test
    void risingSignalPlaysOnceForANearPlayer() {
        // Two power commands print four "true" lines, but over three ticks only the speaker at z
        // 24 plays. It first stops the bass, then shows a note particle at its centre, then plays
        // at volume 1 and pitch 1.
        assertEquals("true\ntrue\ntrue\ntrue\nstop sound minecraft:block.note_block.bass master\n"
                + "particle minecraft:note 0.500 65.000 24.500 1.000 1.000 1.000\n"
                + "sound minecraft:block.note_block.bass 0.000 64.000 24.000 1.000 1.000\n",
                Game.run("power 0 64 24 15", "power 0 64 26 15", "tick 3"));
        // With an unknown sound on the client, a new rise prints only the power lines and no
        // sound.
        be(MC.f_91073_, 24).sound = "minecraft:no.such.sound";
        assertEquals("false\nfalse\ntrue\ntrue\n", Game.run("power 0 64 24 0", "tick", "power 0 64 24 15", "tick"));
    }

    @Test
    void randomnessKeepsVolumeAndPitchWithinItsRange() {
        SpeakerBlockEntity c = be(MC.f_91073_, 24);
        // The expected ranges are 0.5 ± 0.4 = 0.1 to 0.9 for volume and 1.5 ± 0.3 = 1.2 to 1.8 for
        // pitch.
        c.soundVolume = 0.5; c.soundPitch = 1.5; c.volumeRandomness = 0.4; c.pitchRandomness = 0.3;
        double[] min = {9, 9}, max = {0, 0};
        int n = 0;
        for (int i = 0; i < 100; i++)
            for (String l : Game.run("power 0 64 24 15", "tick", "power 0 64 24 0", "tick").split("\n"))
                if (l.startsWith("sound ")) {
                    n++;
                    for (int k = 0; k < 2; k++) {
                        // Tokens 5 and 6 of "sound id x y z volume pitch" are the volume and the
                        // pitch.
                        double v = Double.parseDouble(l.split(" ")[5 + k]);
                        min[k] = Math.min(min[k], v); max[k] = Math.max(max[k], v);
                    }
                }
        // Each of the 100 off-and-on cycles must play exactly once.
        assertEquals(100, n);
        // Both ends must come near the range bounds; for example, the lowest volume must be below
        // 0.3 and the highest above 0.7.
        assertTrue(min[0] > 0.099 && min[0] < 0.3 && max[0] > 0.7 && max[0] < 0.901, min[0] + " " + max[0]);
        assertTrue(min[1] > 1.199 && min[1] < 1.35 && max[1] > 1.65 && max[1] < 1.801, min[1] + " " + max[1]);
    }

    @Test
    void settingsScreenValidatesPreviewsStopsOnEscAndApplies() {
        Game.run("place particleblock:speaker_block 0 64 3", "use 0 64 3");
        // A partial sound id is red and suggests the rest, here "_block.bass".
        assertTrue(Game.run("type 0 block.note", "screen").contains("value=block.note color=fb1111 suggestion=_block.bass"));
        // An unknown namespaced id keeps the box red and leaves both buttons 5 and 6 inactive.
        String s = Game.run("type 0 particleblock:block.note_block.bass", "click 5", "click 6", "screen");
        assertTrue(s.contains("widget 5 is not active\nwidget 6 is not active\n") && s.contains("color=fb1111"), s);
        // Close is ignored while the id box has focus. Click 6 previews the sound to the player
        // with the slider values.
        s = Game.run("type 0 " + HARP, "close", "slide 1 0.5", "slide 2 1.5", "click 6", "screen");
        assertTrue(s.contains("player sound " + HARP + " 0.500 1.500\n") && s.contains(HARP + " color=34eb37") && !s.contains("closed"), s);
        // Closing stops the preview in both sound categories and does not apply the new sound.
        assertTrue(Game.run("close").startsWith("stop sound " + HARP + " players\nstop sound " + HARP + " master\n"));
        assertNull(MC.f_91080_);
        assertEquals("minecraft:block.note_block.bass", be(MC.f_91073_, 3).sound);
        // Click 5 applies all five values and closes the screen.
        Game.run("use 0 64 3", "type 0 " + HARP, "slide 1 0.5", "slide 2 1.5", "slide 3 0.4", "slide 4 0.3", "click 5");
        assertTrue(MC.server.level.unsaved && MC.f_91080_ == null);
        for (Level l : new Level[]{MC.server.level, MC.f_91073_}) {
            SpeakerBlockEntity b = be(l, 3);
            assertEquals(HARP + " 0.50 1.50 0.40 0.30", String.format(java.util.Locale.ROOT, "%s %.2f %.2f %.2f %.2f", b.sound, b.soundVolume, b.soundPitch, b.volumeRandomness, b.pitchRandomness));
        }
        // a menu out of the player's reach changes nothing
        Game.run("use 0 64 24", "type 0 " + HARP, "click 5");
        assertEquals("minecraft:block.note_block.bass", be(MC.server.level, 24).sound);
    }
}
