// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** No shaders here. */
    public static Object m_172817_() { return null; }
}
