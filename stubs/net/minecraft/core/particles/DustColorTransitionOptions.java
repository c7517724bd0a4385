// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;
import java.util.Locale;

public class DustColorTransitionOptions extends DustParticleOptions {
    private final Vector3f toColor;

    public DustColorTransitionOptions(Vector3f fromColor, Vector3f toColor, float size) {
        super(fromColor, size);
        this.toColor = toColor;
    }

    /** Id, the first colour, the size, then the second colour. */
    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %.2f", ParticleTypes.DUST_COLOR_TRANSITION.id(),
                color.x, color.y, color.z, size, toColor.x, toColor.y, toColor.z);
    }
}
