/*
 * Carries a block position and a redstone on/off flag from the server to a client. On the client,
 * the flag is passed to powerWithRedstone on the particle or speaker block entity at that
 * position. Any other block entity there, or none, is ignored.
 */
package de.dorrivia.particleblock.networking.packet;

import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;
import de.dorrivia.particleblock.block.entity.custom.SpeakerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class PBRedstoneUpdatedS2CPacket {
    private final BlockPos blockPos;
    private final boolean isRedstoneActive;

    public PBRedstoneUpdatedS2CPacket(BlockPos blockPos, boolean isRedstoneActive) {
        this.blockPos = blockPos;
        this.isRedstoneActive = isRedstoneActive;
    }

    /**
     * Reads the fields in the order toBytes writes them, position first and then the flag, so both
     * sides must change together.
     */
    public PBRedstoneUpdatedS2CPacket(FriendlyByteBuf buf) {
        this.blockPos = buf.m_130135_();
        this.isRedstoneActive = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(blockPos);
        buf.writeBoolean(isRedstoneActive);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The lookup and the call are deferred to the client game thread. handle returns true as
        // soon as the work is queued, before it has run.
        context.enqueueWork(() -> {
            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(blockPos);
            if (blockEntity instanceof ParticleBlockEntity be) {
                be.powerWithRedstone(isRedstoneActive);
            }
            else if (blockEntity instanceof SpeakerBlockEntity be) {
                be.powerWithRedstone(isRedstoneActive);
            }
        });
        return true;
    }
}
