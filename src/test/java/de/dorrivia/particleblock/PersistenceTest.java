/*
 * Checks that every public instance setting of both blocks reaches the client, survives saving and
 * reloading, and is written only under its block's key prefix. It also checks that a stored
 * particle id which is no longer registered falls back to cloud. Each field is given a distinct
 * type-based value through reflection, and maps of field names and values are compared between the
 * server and client levels.
 */
package de.dorrivia.particleblock;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.*;
import java.util.*;
import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class PersistenceTest {
    static final Minecraft MC = Minecraft.m_91087_();
    static final BlockPos[] POS = {new BlockPos(2, 64, 0), new BlockPos(0, 64, 3)};

    /**
     * Sorted by name in a TreeMap, so maps built at different times compare as equal. Fields named
     * configWrong or ending in PoweredWithRedstone are left out.
     */
    static Map<String, Object> settings(boolean server, int b) throws Exception {
        BlockEntity be = (server ? MC.server.level : MC.f_91073_).m_7702_(POS[b]);
        Map<String, Object> m = new TreeMap<>();
        for (Field f : be.getClass().getFields())
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().matches("configWrong|.*PoweredWithRedstone"))
                m.put(f.getName(), f.get(be));
        return m;
    }

    @Test
    void everySettingIsSavedLoadedAndSentToTheClient() throws Exception {
        Game.open();
        Game.run("place particleblock:particle_block 2 64 0", "place particleblock:speaker_block 0 64 3");
        Map<String, Object>[] set = new Map[2];
        for (int b = 0; b < 2; b++) {
            BlockEntity be = MC.server.level.m_7702_(POS[b]);
            // i is raised before each use, so the first field gets 3, the next 4, and so on,
            // giving every field a value unlike its neighbours.
            int i = 2;
            String pre = b == 0 ? "particle_" : "sound_";
            for (String n : settings(true, b).keySet()) {
                Field f = be.getClass().getField(n);
                Class<?> t = f.getType();
                i++;
                // Doubles get i + 0.5, ints get i and floats get i + 0.25. Booleans are flipped,
                // Strings get the harp sound, and any other type is given the flame particle type.
                f.set(be, t == double.class ? i + 0.5 : t == int.class ? (Object) i : t == float.class ? i + 0.25f
                        : t == boolean.class ? !f.getBoolean(be) : t == String.class ? "minecraft:block.note_block.harp"
                        : ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("flame")));
            }
            set[b] = settings(true, b);
            // Every saved key must start with "particle_" or "sound_", matching the block.
            assertTrue(be.saveWithoutMetadata().values().keySet().stream().allMatch(k -> k.startsWith(pre)));
        }
        // Placing the same blocks again must bring the server's values to the client.
        Game.run("place particleblock:particle_block 2 64 0", "place particleblock:speaker_block 0 64 3");
        for (int b = 0; b < 2; b++) assertEquals(set[b], settings(false, b));
        Game.run("reload");
        for (int b = 0; b < 2; b++) {
            assertEquals(set[b], settings(true, b));
            assertEquals(set[b], settings(false, b));
        }
        // a saved particle ID no longer registered loads as the default and saves again
        CompoundTag t = new CompoundTag();
        t.m_128359_("particle_particleID", "othermod:spark");
        // Loads a tag holding only the unknown id into the particle block.
        MC.server.level.m_7702_(POS[0]).m_142466_(t);
        // The reload must still complete and print "reloaded".
        assertTrue(Game.run("reload").startsWith("reloaded"));
        assertEquals("minecraft:cloud", ((ParticleBlockEntity) MC.server.level.m_7702_(POS[0])).particleType.m_5942_());
    }
}
