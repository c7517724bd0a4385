// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraftforge.client.gui.widget;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** A value kept within min..max in steps; dragging sets it from the mouse's x across the slider. */
public class ForgeSlider extends AbstractWidget {
    public final double minValue, maxValue, stepSize;
    private double value;

    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue,
                       double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, prefix);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = stepSize;
        setValue(currentValue);
    }

    public double getValue() { return value; }

    public int getValueInt() { return (int) Math.round(value); }

    @Override public String value() { return Double.toString(value); }

    public void setValue(double v) {
        v = Math.max(minValue, Math.min(maxValue, v));
        value = stepSize > 0 ? Math.min(maxValue, minValue + Math.round((v - minValue) / stepSize) * stepSize) : v;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        setValue(minValue + (mouseX - x) / width * (maxValue - minValue));
        return true;
    }
}
