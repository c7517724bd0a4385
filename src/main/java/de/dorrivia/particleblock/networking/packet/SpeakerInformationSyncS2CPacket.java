/*
 * Carries the sound settings tag and block position that the server forwards after it accepts a
 * SpeakerInformationC2SPacket. On each client, on the game thread, the five sound values are
 * copied onto the SpeakerBlockEntity at that position, and m_6596_ is called. Any other block
 * entity there is ignored.
 */
package de.dorrivia.particleblock.networking.packet;

import de.dorrivia.particleblock.block.entity.custom.SpeakerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class SpeakerInformationSyncS2CPacket {
    private final CompoundTag nbtData;
    private final BlockPos blockPos;
    public SpeakerInformationSyncS2CPacket(CompoundTag nbtData, BlockPos blockPos) {
        this.nbtData = nbtData;
        this.blockPos = blockPos;
    }

    /**
     * Reads the tag and then the position, the order toBytes writes them and the C2S packet uses.
     */
    public SpeakerInformationSyncS2CPacket(FriendlyByteBuf buf) {
        this.nbtData = buf.m_130260_();
        this.blockPos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(nbtData);
        buf.m_130064_(blockPos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The position is resolved through Minecraft.m_91087_().f_91073_. A missing or
            // different block entity leaves the client unchanged.
            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(blockPos);
            if (blockEntity instanceof SpeakerBlockEntity be) {
                be.sound = nbtData.m_128461_("sound_soundID");
                be.soundVolume = nbtData.m_128459_("sound_soundVolume");
                be.soundPitch = nbtData.m_128459_("sound_soundPitch");
                be.volumeRandomness = nbtData.m_128459_("sound_soundVolumeRandom");
                be.pitchRandomness = nbtData.m_128459_("sound_soundPitchRandom");

                be.m_6596_();
            }
        });
        return true;
    }
}
