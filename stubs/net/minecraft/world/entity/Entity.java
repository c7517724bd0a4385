// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public Level f_19853_;
    private final Vec3 position;

    protected Entity(Level level, Vec3 position) {
        this.f_19853_ = level;
        this.position = position;
    }

    public Level m_9236_() { return f_19853_; }

    public Vec3 m_20182_() { return position; }

    public MinecraftServer m_20194_() { return f_19853_.m_7654_(); }
}
