// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** The particle's id followed by its parameters. */
    String m_5942_();
}
