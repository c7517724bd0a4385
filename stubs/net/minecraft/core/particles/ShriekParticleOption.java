// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.core.particles;

public class ShriekParticleOption implements ParticleOptions {
    private final int delay;

    public ShriekParticleOption(int delay) { this.delay = delay; }

    @Override public String m_5942_() { return ParticleTypes.SHRIEK.id() + " " + delay; }
}
