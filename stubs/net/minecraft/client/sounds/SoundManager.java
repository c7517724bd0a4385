// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public void m_120386_(ResourceLocation sound, SoundSource source) {
        System.out.println("stop sound " + sound + " " + source);
    }
}
