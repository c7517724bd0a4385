/*
 * Carries a tag of sound settings and a block position from a client to the server. The handler
 * first checks that the sender has a SpeakerBlockMenu for that position open and passes m_6875_.
 * It then copies the sound id, volume, pitch and their two randomness values onto the
 * SpeakerBlockEntity there. Finally it broadcasts the unchanged tag as a
 * SpeakerInformationSyncS2CPacket and calls m_6596_.
 */
package de.dorrivia.particleblock.networking.packet;

import de.dorrivia.particleblock.block.entity.custom.SpeakerBlockEntity;
import de.dorrivia.particleblock.networking.ModPackets;
import de.dorrivia.particleblock.screen.SpeakerBlockMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class SpeakerInformationC2SPacket {
    private final CompoundTag nbtData;
    private final BlockPos blockPos;

    public SpeakerInformationC2SPacket(CompoundTag nbtData, BlockPos blockPos) {
        this.nbtData = nbtData;
        this.blockPos = blockPos;
    }

    public SpeakerInformationC2SPacket(FriendlyByteBuf buf) {
        this.nbtData = buf.m_130260_();
        this.blockPos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(nbtData);
        buf.m_130064_(blockPos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Runs on the game thread. handle returns true as soon as this work is queued.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            ServerLevel level = player.m_9236_();

            // only a player who has this block's menu open, still near the block, may change it
            if (!(player.f_36096_ instanceof SpeakerBlockMenu menu && menu.blockEntity.m_58899_().equals(blockPos)
                    && menu.m_6875_(player))) return;
            // Any block entity other than a SpeakerBlockEntity at the position leaves the packet
            // without effect, so nothing is broadcast.
            BlockEntity blockEntity = level.m_7702_(blockPos);
            if (blockEntity instanceof SpeakerBlockEntity be) {
                // The sound id is stored as the raw string, with no registry lookup. These five
                // keys must match SpeakerInformationSyncS2CPacket, which receives this same tag.
                be.sound = nbtData.m_128461_("sound_soundID");
                be.soundVolume = nbtData.m_128459_("sound_soundVolume");
                be.soundPitch = nbtData.m_128459_("sound_soundPitch");
                be.volumeRandomness = nbtData.m_128459_("sound_soundVolumeRandom");
                be.pitchRandomness = nbtData.m_128459_("sound_soundPitchRandom");
                // sync the new settings to all clients
                ModPackets.broadcastToAllPlayers(new SpeakerInformationSyncS2CPacket(nbtData, blockPos), player.m_20194_());

                be.m_6596_();
            }
        });
        return true;
    }
}
