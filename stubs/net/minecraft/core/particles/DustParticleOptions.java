// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;
import java.util.Locale;

public class DustParticleOptions implements ParticleOptions {
    final Vector3f color;
    final float size;

    public DustParticleOptions(Vector3f color, float size) {
        this.color = color;
        this.size = size;
    }

    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", ParticleTypes.DUST.id(), color.x, color.y, color.z, size);
    }
}
