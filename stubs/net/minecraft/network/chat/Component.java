// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) { this.text = text; }

    public static Component m_237113_(String text) { return new Component(text); }

    /** No language files are loaded here, so a translatable text shows its key. */
    public static Component m_237115_(String key) { return new Component(key); }

    public static Component m_237119_() { return new Component(""); }

    public String getString() { return text; }

    @Override public String toString() { return text; }
}
