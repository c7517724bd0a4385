// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

/** Draws nothing; keeps the texts drawn since the frame began. */
public class Font {
    public final List<String> drawn = new ArrayList<>();

    public int m_92889_(PoseStack pose, Component text, float x, float y, int color) {
        drawn.add(text.getString());
        return (int) x + text.getString().length() * 6;
    }
}
