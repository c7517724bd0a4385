/*
 * Server and client container menu for a particle block's screen; it holds the block entity it was
 * opened for, with the level taken from the inventory's player. The buffer constructor resolves
 * that block entity from data read off the network buffer, then defers to the block-entity
 * constructor. The validity override checks the player against the block entity's position in that
 * level and the particle block.
 */
package de.dorrivia.particleblock.screen;

import de.dorrivia.particleblock.block.ModBlocks;
import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ParticleBlockMenu extends AbstractContainerMenu {

    public final ParticleBlockEntity blockEntity;
    private final Level level;

    public ParticleBlockMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // The value read from the buffer is used to look the block entity up in the player's own
        // level, so the buffer must carry what the opening side wrote for this menu.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()));
    }

    public ParticleBlockMenu(int id, Inventory inv, BlockEntity entity) {
        super(ModMenuTypes.PARTICLE_BLOCK_MENU.get(), id);
        // A block entity of any other type makes this cast throw a ClassCastException.
        blockEntity = (ParticleBlockEntity) entity;
        this.level = inv.f_35978_.f_19853_;
    }

    @Override
    public ItemStack m_7648_(Player player, int i) {
        return null;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Delegates to the inherited helper with a level/position access built from this menu's
        // block entity, so the check follows that block's position and the registered particle
        // block.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()),
                player, ModBlocks.PARTICLE_BLOCK.get());
    }
}
