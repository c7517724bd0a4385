// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

/** Blits draw nothing here. */
public class GuiComponent {
    public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }

    public static void m_93143_(PoseStack pose, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) { }
}
