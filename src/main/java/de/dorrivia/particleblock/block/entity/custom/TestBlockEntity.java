/*
 * Holds a single integer counter, testLevel, that addTestValue raises by one and that is saved and
 * loaded under the unprefixed key "testLevel"; its display name, menu and EntityBlock factory all
 * return null.
 */
package de.dorrivia.particleblock.block.entity.custom;

import de.dorrivia.particleblock.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class TestBlockEntity extends BlockEntity implements EntityBlock, MenuProvider {

    public int testLevel = 0;


    public TestBlockEntity(BlockPos pPos, BlockState pState) {
        super(ModBlockEntities.TEST_BLOCK.get(), pPos, pState);
    }

    @Override
    public Component m_5446_() {
        return null;
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        return null;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return null;
    }

    /**
     * No upper bound is checked, so the counter wraps to a negative value after Integer.MAX_VALUE.
     */
    public void addTestValue() {
        this.testLevel ++;
    }

    /**
     * Writes the counter after the superclass data; unlike the other entities in this package, its
     * key carries no prefix.
     */
    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("testLevel", testLevel);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        testLevel = pTag.m_128451_("testLevel");
    }
}
