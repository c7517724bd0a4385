// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123796_ = reg("cloud", new SimpleParticleType());
    public static final ParticleType<BlockParticleOption> f_123794_ = reg("block", new ParticleType<>());
    public static final SimpleParticleType f_123758_ = reg("note", new SimpleParticleType());
    public static final ParticleType<DustParticleOptions> DUST = reg("dust", new ParticleType<>());
    public static final ParticleType<DustColorTransitionOptions> DUST_COLOR_TRANSITION = reg("dust_color_transition", new ParticleType<>());
    public static final ParticleType<ShriekParticleOption> SHRIEK = reg("shriek", new ParticleType<>());

    static {
        // Only these few further types are registered in this stub, while the game's class
        // registers every vanilla particle type.
        for (String name : new String[] {"flame", "heart", "end_rod", "smoke", "happy_villager", "soul_fire_flame"})
            reg(name, new SimpleParticleType());
    }

    private static <T extends ParticleType<?>> T reg(String name, T type) {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type);
        return type;
    }
}
