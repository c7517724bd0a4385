// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;

/** The client: its player, level and screen; in one-player, the server it plays on. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public MinecraftServer server;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }

    /** Opens a screen and initialises it at the window's size (gui scale 4 of 1920x1080), or closes the open one. */
    public void m_91152_(Screen screen) {
        boolean wasOpen = f_91080_ != null;
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, 480, 270);
            System.out.println("screen " + screen.getTitle().getString());
        } else if (wasOpen) {
            System.out.println("screen closed");
        }
    }
}
