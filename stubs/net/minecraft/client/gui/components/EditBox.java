// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    public int textColor = 0xE0E0E0;
    public String suggestion;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** Sets the text, cut to the maximum length, then moves the cursor to its end. */
    public void m_94144_(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
        m_94192_(text.length());
    }

    public String m_94155_() { return text; }

    @Override public String value() { return text; }

    /** Types text at the cursor, as far as the maximum length allows. */
    public void m_94164_(String typed) {
        String insert = typed.substring(0, Math.min(typed.length(), maxLength - text.length()));
        text = text.substring(0, cursor) + insert + text.substring(cursor);
        cursor += insert.length();
    }

    public void m_94167_(String suggestion) { this.suggestion = suggestion; }

    public void m_94192_(int pos) { cursor = Math.max(0, Math.min(pos, text.length())); }

    public void m_94199_(int length) {
        maxLength = length;
        if (text.length() > length) m_94144_(text.substring(0, length));
    }

    public void m_94202_(int color) { textColor = color; }
}
