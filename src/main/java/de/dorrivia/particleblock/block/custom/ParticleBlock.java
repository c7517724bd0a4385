/*
 * Defines a directional block that owns a ParticleBlockEntity, ticks it, and opens a settings menu
 * for it. Placement stores FACING from the placement context, and the rotate and mirror overrides
 * keep that property consistent. On every neighbour change the block reads the redstone signal at
 * its position, pushes an on or off flag into the block entity and broadcasts the same flag to all
 * players by packet. Right-clicking on the server opens ParticleBlockMenu with the block position
 * as extra data, so both sides can locate the same block entity.
 */
package de.dorrivia.particleblock.block.custom;

import de.dorrivia.particleblock.block.entity.ModBlockEntities;
import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;
import de.dorrivia.particleblock.networking.ModPackets;
import de.dorrivia.particleblock.networking.packet.PBRedstoneUpdatedS2CPacket;
import de.dorrivia.particleblock.screen.ParticleBlockMenu;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class ParticleBlock extends BaseEntityBlock implements EntityBlock {

    /**
     * The only state property this block adds; SpeakerBlock takes a different constant from
     * BlockStateProperties, so the two blocks may accept different sets of directions.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public ParticleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Built once and shared by every state; the corners (3,0,3) and (13,11,13) give a box 10 by 11
     * by 10.
     */
    private static final VoxelShape SHAPE = m_49796_(3, 0, 3, 13, 11, 13);

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The state is ignored, so every facing gets this same shape and rotating the block leaves
        // it unchanged.
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Only FACING differs from the default state; its value is the context's direction after
        // m_122424_ is applied to it.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // Reads the stored facing, maps it through the rotation and writes the result back, so
        // turning the block keeps its facing relative to the turn.
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // The mirror is turned into the matching value for the current facing, and that value is
        // applied back to the state.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Without this, setting FACING in the placement, rotate and mirror methods would fail,
        // because the state would not know the property.
        pBuilder.m_61104_(FACING);
    }

    /**
     * Accepts redstone from every side, and also when no direction is given (null).
     */
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
        return true;
    }

    @Override
    public void m_6861_(BlockState blockstate, Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
        super.m_6861_(blockstate, level, pos, neighborBlock, fromPos, moving);

        // Any positive signal counts as powered and 0 as unpowered; both branches end up doing the
        // same two steps with the opposite flag.
        if(level.m_46755_(pos) > 0){
            BlockEntity entity = level.m_7702_(pos);
            // Nothing is stored or sent when the block entity is missing or of another type.
            if(entity instanceof ParticleBlockEntity e){
                e.powerWithRedstone(true);
                // Sent on every neighbour update whether or not the flag changed, carrying the
                // position and the new flag to every connected player.
                ModPackets.broadcastToAllPlayers(new PBRedstoneUpdatedS2CPacket(pos, true),level.m_7654_());
            }
        }else{
            BlockEntity entity = level.m_7702_(pos);
            if(entity instanceof ParticleBlockEntity e){
                e.powerWithRedstone(false);
                ModPackets.broadcastToAllPlayers(new PBRedstoneUpdatedS2CPacket(pos, false),level.m_7654_());
            }
        }
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // BaseEntityBlock renders nothing by default, so this override is what makes the block
        // model visible.
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {

        // Only the server opens the menu; on the client the method still returns SUCCESS, so the
        // hand swing plays on both sides.
        if(!pLevel.m_5776_()){
            BlockEntity entity = pLevel.m_7702_(pPos);
            if(entity instanceof ParticleBlockEntity) {
                // The cast holds because this branch runs only on the server, where players are
                // ServerPlayer instances.
                NetworkHooks.openScreen(((ServerPlayer)pPlayer), new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return Component.m_237113_("Particle Generator Settings");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
                        // The server-side menu reads the position from a fresh buffer, the same
                        // layout NetworkHooks writes for the client from the pPos argument, so
                        // both sides build the menu from one position.
                        return new ParticleBlockMenu(i, inventory, new FriendlyByteBuf(Unpooled.buffer())
                                .m_130064_(pPos));
                    }
                }, pPos);
            }
        }
        return InteractionResult.SUCCESS;
    }

    @javax.annotation.Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return  new ParticleBlockEntity(pos, state);
    }

    @javax.annotation.Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Only the particle block entity type gets a ticker; any other type gets null. The level
        // side is not checked, so ticking runs on client and server alike.
        return type == ModBlockEntities.PARTICLE_BLOCK.get() ? ParticleBlockEntity::tick : null;
    }


}
