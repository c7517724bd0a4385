// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.core.particles;

import net.minecraftforge.registries.ForgeRegistries;

public class ParticleType<T extends ParticleOptions> {
    /** The registry id, e.g. minecraft:dust. */
    public String id() { return ForgeRegistries.PARTICLE_TYPES.getKey(this).toString(); }
}
