/*
 * Checks that each use of the test block raises a counter reported in chat, with separate lines
 * marked "true" and "false". The count on the line marked "false" must survive a reload, so the
 * next use after reloading reports 3.
 */
package de.dorrivia.particleblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TestBlockTest {
    @BeforeEach
    void open() throws Exception {
        Game.open();
    }

    @Test
    void useRaisesTheCounterOnEachSideAndItSurvivesAReload() {
        String out = Game.run("place particleblock:test_block 0 64 2", "use 0 64 2", "use 0 64 2");
        assertTrue(out.contains("chat Client: true 2\nchat Client: false 2\n"), out);
        assertEquals("chat Client: false 3\n", Game.run("reload", "use 0 64 2").lines()
                .filter(l -> l.contains("false")).findFirst().orElse("") + "\n");
    }
}
