// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

/** A block placed by a player facing a horizontal direction. */
public class BlockPlaceContext {
    private final Direction facing;

    public BlockPlaceContext(Direction facing) { this.facing = facing; }

    public Direction m_8125_() { return facing; }
}
