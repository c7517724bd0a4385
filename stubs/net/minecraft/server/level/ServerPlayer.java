// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public int containerCounter;

    public ServerPlayer(ServerLevel level, Vec3 position) { super(level, position); }

    @Override public ServerLevel m_9236_() { return (ServerLevel) f_19853_; }

    /** Closing the menu on the server closes the player's screen too. */
    @Override
    public void m_6915_() {
        super.m_6915_();
        if (Minecraft.m_91087_().f_91080_ != null) Minecraft.m_91087_().m_91152_(null);
    }
}
