// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen extends GuiComponent {
    private final Component title;
    protected Minecraft minecraft;
    public int f_96543_, height;
    protected Font f_96547_;
    /** Every widget added, in order; renderables are those the screen draws itself. */
    public final List<AbstractWidget> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.height = height;
        // Earlier widgets stay, so a second init adds them twice; the game clears the widgets and
        // focus first.
        m_7856_();
    }

    protected void m_7856_() { }

    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : renderables) w.m_6305_(pose, mouseX, mouseY, partialTick);
    }

    public void m_7333_(PoseStack pose) { }

    public void m_7379_() { minecraft.m_91152_(null); }

    protected <T extends AbstractWidget> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    public void m_96602_(PoseStack pose, Component text, int x, int y) { }

    public AbstractWidget m_7222_() { return focused; }

    /** Focuses one widget, as clicking it does; the others lose focus. */
    public void setFocused(AbstractWidget widget) {
        focused = widget;
        for (AbstractWidget w : children) w.focused = w == widget;
    }

    /**
     * Drags do nothing here; the game passes a left-button drag that began with a click to the
     * focused widget.
     */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
}
