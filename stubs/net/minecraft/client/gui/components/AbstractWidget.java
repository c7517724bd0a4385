// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int x, y, width, height;
    protected Component message;
    public boolean f_93623_ = true;
    public boolean focused;
    public float alpha = 1.0F;
    public int fgColor = 0xFFFFFF;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }

    /** What the widget holds, as the start's screen command shows it. */
    public String value() { return ""; }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) { }

    public void m_93650_(float alpha) { this.alpha = alpha; }

    public boolean m_93696_() { return focused; }

    public void setHeight(int height) { this.height = height; }

    public void setFGColor(int color) { fgColor = color; }

    /** A press or click: buttons act only while active. */
    public void onPress() { }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
}
