/*
 * Defines a plain block with a TestBlockEntity: each use calls addTestValue on the entity, calls
 * m_6596_ on it and sends the player a chat line built from m_5776_() and the entity's testLevel.
 * It has no facing, custom shape, ticker or menu, unlike the other two blocks.
 */
package de.dorrivia.particleblock.block.custom;

import de.dorrivia.particleblock.block.entity.custom.TestBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class TestBlock extends BaseEntityBlock implements EntityBlock {
    public TestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A fresh entity is created for each placed block, so each one keeps its own testLevel.
        return new TestBlockEntity(pos, state);
    }

    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
        // Connections are accepted on every side, although no neighbour-change override here reads
        // the signal.
        return true;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // Needed because BaseEntityBlock otherwise renders nothing.
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // No side check guards this, so the update and the message run on each side where use is
        // invoked, each acting on its own entity copy and reporting its own testLevel.
        if(pLevel.m_7702_(pPos) instanceof TestBlockEntity e){
            e.addTestValue();
            e.m_6596_();
            pPlayer.m_5661_(Component.m_237113_("Client: " + pLevel.m_5776_() + " " + Integer.toString(e.testLevel)), false);
        }
        // SUCCESS is returned even when no TestBlockEntity is found, so a click on a block without
        // one is still consumed.
        return InteractionResult.SUCCESS;
    }


}
