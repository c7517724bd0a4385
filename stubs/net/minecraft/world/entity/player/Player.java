// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, Vec3 position) { super(level, position); }

    public Inventory getInventory() { return inventory; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        Level.print("player sound %s %.3f %.3f", sound.m_11660_(), volume, pitch);
    }

    /** The message shows in the chat of the player's client. */
    public void m_5661_(Component message, boolean overlay) { Level.print("chat %s", message.getString()); }

    public void m_6915_() { f_36096_ = null; }
}
