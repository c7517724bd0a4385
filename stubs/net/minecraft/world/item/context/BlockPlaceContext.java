// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

/** A player placing a block at a position while facing a horizontal direction. */
public class BlockPlaceContext {
    public final Player player;
    public final BlockPos pos;
    private final Direction facing;

    public BlockPlaceContext(Player player, BlockPos pos, Direction facing) {
        this.player = player;
        this.pos = pos;
        this.facing = facing;
    }

    public Direction m_8125_() { return facing; }
}
