/*
 * Checks that loading the mod wires up its registry entries, render layer, menus and tick handler,
 * and that the placed blocks behave as expected. The blocks should face the player, keep their
 * shape, rotate and mirror correctly, and carry the right block entities. Each test starts from a
 * fresh world through Game.open and drives the game with text commands through Game.run. It then
 * reads the resulting state from the server level and from the level held in MC.f_91073_.
 */
package de.dorrivia.particleblock;

import static org.junit.jupiter.api.Assertions.*;

import de.dorrivia.particleblock.block.entity.custom.*;
import de.dorrivia.particleblock.events.ModEventHandler;
import de.dorrivia.particleblock.screen.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

class ModLoadTest {
    static final Minecraft MC = Minecraft.m_91087_();

    @BeforeEach
    void open() throws Exception { Game.open(); }

    /**
     * Builds ids in the literal "particleblock" namespace; it does not use Particleblock.MODID.
     */
    static ResourceLocation id(String p) { return new ResourceLocation("particleblock", p); }

    @Test
    void loadRegistersEntriesPacketsScreensRenderLayerAndTickHandler() {
        // Each entry is "registry name, expected tab name". For each one the test checks that the
        // block item points at the block registered under the same id, and that a block entity
        // type exists under that id too.
        for (String e : new String[]{"test_block misc", "particle_block redstone", "speaker_block redstone"}) {
            String[] s = e.split(" ");
            BlockItem item = (BlockItem) ForgeRegistries.ITEMS.getValue(id(s[0]));
            assertSame(ForgeRegistries.BLOCKS.getValue(id(s[0])), item.block);
            assertEquals(s[1], item.tab.name);
            assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id(s[0])));
        }
        assertNotNull(ForgeRegistries.MENU_TYPES.getValue(id("particle_block_menu")));
        assertNotNull(ForgeRegistries.MENU_TYPES.getValue(id("speaker_block_menu")));
        assertSame(RenderType.m_110466_(), ItemBlockRenderTypes.LAYERS.get(ForgeRegistries.BLOCKS.getValue(id("particle_block"))));
        // The block is powered before it is used, so the flag read next shows that the redstone
        // state reached the block entity in MC.f_91073_.
        Game.run("place particleblock:particle_block 2 64 0", "power 2 64 0 15", "use 2 64 0");
        assertTrue(((ParticleBlockEntity) MC.f_91073_.m_7702_(new BlockPos(2, 64, 0))).isPoweredWithRedstone);
        assertInstanceOf(ParticleBlockScreen.class, MC.f_91080_);
        // The close comes first, so the particle screen is gone before the speaker block's use
        // opens its own screen.
        Game.run("close", "place particleblock:speaker_block 0 64 3", "use 0 64 3", "tick");
        assertInstanceOf(SpeakerBlockScreen.class, MC.f_91080_);
        // Game.open resets tickTimer to 0, so any positive value means the tick handler ran during
        // the one "tick".
        assertTrue(ModEventHandler.tickTimer > 0);
    }

    @Test
    void placedBlocksFaceThePlayerKeepShapeRotateMirrorAndGetBlockEntities() {
        Level sl = MC.server.level;
        for (String b : new String[]{"particle_block", "speaker_block"}) {
            // Each pair is "direction placed toward, expected facing". For example, placing toward
            // north must yield facing=south, so the block ends up facing back at the player.
            for (String d : new String[]{"north south", "south north", "west east", "east west"}) {
                String[] s = d.split(" ");
                // Every placement reuses 0 64 3 and replaces the previous block, so the checks
                // below see the last one, facing west.
                String out = Game.run("place particleblock:" + b + " 0 64 3 " + s[0]);
                assertTrue(out.contains(b + "[facing=" + s[1] + "]"), out);
            }
            BlockPos p = new BlockPos(0, 64, 3);
            BlockState st = sl.m_8055_(p);
            Block bl = st.m_60734_();
            // 0.1875 is 3/16 and 0.8125 is 13/16 on x and z, and 0.6875 is 11/16 in height. The
            // shape is a smaller box that sits on the floor of the cell.
            VoxelShape v = bl.m_5940_(st, sl, p, null);
            assertEquals("0.1875 0.0 0.1875 0.8125 0.6875 0.8125", v.minX + " " + v.minY + " " + v.minZ + " " + v.maxX + " " + v.maxY + " " + v.maxZ);
            // Starting from facing=west, clockwise 90 gives north, counterclockwise gives south,
            // FRONT_BACK mirroring gives east, and LEFT_RIGHT leaves west unchanged.
            assertTrue(bl.m_6843_(st, Rotation.CLOCKWISE_90).toString().endsWith("=north]"));
            assertTrue(bl.m_6843_(st, Rotation.COUNTERCLOCKWISE_90).toString().endsWith("=south]"));
            assertTrue(bl.m_6943_(st, Mirror.FRONT_BACK).toString().endsWith("=east]"));
            assertTrue(bl.m_6943_(st, Mirror.LEFT_RIGHT).toString().endsWith("=west]"));
        }
        Game.run("place particleblock:test_block 5 64 0", "place particleblock:particle_block 6 64 0", "place particleblock:speaker_block 7 64 0");
        Class<?>[] types = {TestBlockEntity.class, ParticleBlockEntity.class, SpeakerBlockEntity.class};
        // x runs from 5 to 7 and indexes types as x - 5. Both levels must hold the matching class,
        // and its type must be the registry entry stored under its block's key.
        for (int x = 5; x < 8; x++)
            for (Level l : new Level[]{sl, MC.f_91073_}) {
                var be = l.m_7702_(new BlockPos(x, 64, 0));
                assertInstanceOf(types[x - 5], be);
                assertSame(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(ForgeRegistries.BLOCKS.getKey(be.getBlockState().m_60734_())), be.getType());
            }
    }

    @Test
    void menuClosesOnTickWhenFarFromOrWithoutItsBlock() {
        // The first player in the server's list is the one the commands act as.
        ServerPlayer pl = MC.server.m_6846_().m_11314_().get(0);
        for (String b : new String[]{"particle_block", "speaker_block"}) {
            // At 20 64 0 the block is far from the player, so one tick after use is enough to
            // print "screen closed" and clear f_36096_.
            Game.run("place particleblock:" + b + " 20 64 0", "use 20 64 0");
            assertNotNull(pl.f_36096_);
            assertTrue(Game.run("tick").contains("screen closed"));
            assertNull(pl.f_36096_);
            // At 0 64 3 the block is near, so after a tick the menu stays open, m_6875_ still
            // accepts the player, and a client screen is shown.
            Game.run("place particleblock:" + b + " 0 64 3", "use 0 64 3", "tick");
            assertTrue(pl.f_36096_.m_6875_(pl) && MC.f_91080_ != null);
            // Replacing the block with stone closes the menu on the next tick, even though the
            // player has not moved.
            assertTrue(Game.run("place minecraft:stone 0 64 3", "tick").contains("screen closed"));
            assertNull(pl.f_36096_);
        }
    }
}
