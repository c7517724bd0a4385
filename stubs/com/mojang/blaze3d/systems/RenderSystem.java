// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package com.mojang.blaze3d.systems;

import com.mojang.logging.LogUtils;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/** Draws nothing; binding a texture warns once when assets/<ns>/<path> is missing, as the game logs it. */
public class RenderSystem {
    private static final Set<ResourceLocation> WARNED = new HashSet<>();

    public static void m_157427_(Supplier<?> shader) { }

    public static void m_157429_(float r, float g, float b, float a) { }

    public static void m_157456_(int unit, ResourceLocation texture) {
        String file = "assets/" + texture.getNamespace() + "/" + texture.m_135815_();
        if (RenderSystem.class.getClassLoader().getResource(file) == null && WARNED.add(texture))
            LogUtils.getLogger().warn("Missing texture {}", texture);
    }
}
