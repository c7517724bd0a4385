/*
 * Plays a configurable sound and a particle at a block when a redstone signal rises.
 * powerWithRedstone stores the incoming state, and tick compares it with the state seen on the
 * previous tick, calling playSound only on the off-to-on edge. playSound goes on only where
 * m_5776_ is true and a local player is near, then derives a jittered volume and pitch and plays
 * the sound. The five sound settings travel to disk and to clients as tag entries prefixed with
 * "sound_", while the two redstone flags are not stored.
 */
package de.dorrivia.particleblock.block.entity.custom;

import de.dorrivia.particleblock.block.entity.ModBlockEntities;
import de.dorrivia.particleblock.screen.SpeakerBlockMenu;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class SpeakerBlockEntity extends BlockEntity implements EntityBlock, MenuProvider {

    Random random = new Random();

    int timer = 0;

    /**
     * Prepended to each tag key this entity writes, giving keys such as "sound_soundID".
     */
    public static final String tag = "sound_";

    /**
     * Registry ID of the sound; playSound looks it up on every trigger and returns without playing
     * if no sound is registered under it.
     */
    public String sound = "minecraft:block.note_block.bass";
    public double soundPitch = 1;
    public double soundVolume = 1;
    /**
     * Half-widths of the random jitter on pitch and volume; values of 0.05 or less, including
     * negatives, turn it off.
     */
    public double pitchRandomness = 0;
    public double volumeRandomness = 0;

    public boolean isPoweredWithRedstone = false;
    public boolean wasPoweredWithRedstone = false;

    public SpeakerBlockEntity(BlockPos pPos, BlockState pState) {
        super(ModBlockEntities.SPEAKER_BLOCK.get(), pPos, pState);
    }

    /**
     * A signal held on for many ticks plays once; a new sound needs the signal to drop, which
     * resets wasPoweredWithRedstone, and then rise again.
     */
    public static <T extends BlockEntity> void tick(Level pLevel, BlockPos pPos, BlockState pState, T pBlockEntity) {
        SpeakerBlockEntity tile = (SpeakerBlockEntity) pBlockEntity;

        //if the block was not powered before but now is (only on this edge we trigger the sound)
        if(tile.isPoweredWithRedstone && !tile.wasPoweredWithRedstone) {
            //it was now just powered up
            tile.wasPoweredWithRedstone = true;

            playSound(tile, pLevel, pPos);
        }
        else if (!tile.isPoweredWithRedstone && tile.wasPoweredWithRedstone) {
            tile.wasPoweredWithRedstone = false;
        }
    }

    public void powerWithRedstone(boolean pIsPoweredWithRedstone) {
        this.isPoweredWithRedstone = pIsPoweredWithRedstone;
        System.out.println(pIsPoweredWithRedstone);
    }

    static void playSound (SpeakerBlockEntity tile, Level pLevel, BlockPos pPos) {
        if(!pLevel.m_5776_()) return;

        // The check below compares against RANGE * RANGE = 625, treating the value from m_82557_
        // as a squared distance: a player 20 blocks away (400) passes, one 30 blocks away (900)
        // does not.
        int RANGE = 25;

        Vec3 thisBlockPos = new Vec3(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_());

        //only play for a player within RANGE blocks
        if(Minecraft.m_91087_().f_91074_.m_20182_().m_82557_(thisBlockPos) > RANGE * RANGE) return;

        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(tile.sound));
        // no registered sound under that ID: nothing to play
        if(sound == null) return;

        // Passes only the stored ID and the MASTER source, none of the volume or pitch values
        // computed below.
        Minecraft.m_91087_().m_91106_()
                .m_120386_(new ResourceLocation(tile.sound), SoundSource.MASTER);


       // One particle half a block into the block's X and Z and one block above its base, with
       // deltas of 1 on each axis.
       pLevel.m_7106_(ParticleTypes.f_123758_, pPos.m_123341_() + 0.5, pPos.m_123342_() + 1, pPos.m_123343_() + 0.5,
               1, 1, 1);
       
       double volume = tile.soundVolume;
       double pitch = tile.soundPitch;

        // nextDouble(2r) lies in [0, 2r), so subtracting r moves the volume within [-r, r); with
        // volume 1 and r 0.5 the result lies in [0.5, 1.5).
        if(tile.volumeRandomness > 0.05) {
            volume += tile.random.nextDouble((tile.volumeRandomness * 2)) - tile.volumeRandomness;
        }

        if(tile.pitchRandomness > 0.05) {
            pitch += tile.random.nextDouble((tile.pitchRandomness * 2)) - tile.pitchRandomness;
        }

        // Negative results are mirrored rather than clamped: pitch 0.2 with a jitter of -0.3
        // becomes -0.1 and then 0.1.
        volume = Math.abs(volume);
        pitch = Math.abs(pitch);

       if(!pLevel.m_5776_()) {
           pLevel.m_5594_(null, tile.m_58899_(), sound, SoundSource.MASTER,
                   (float) volume, (float) pitch);
       } else {
           pLevel.m_7785_(tile.m_58899_().m_123341_(), tile.m_58899_().m_123342_(), tile.m_58899_().m_123343_(),
                   sound, SoundSource.MASTER, (float) volume,
                   (float) pitch, false);
       }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Sound Generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        return new SpeakerBlockMenu(pContainerId, pInventory, this);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return null;
    }

    //all this stuff will communicate with the client
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        m_142466_(pkt.m_131708_());
    }

    @Override
    public void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        writeSpeakerSettings(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        readSpeakerSettings(pTag);
    }

    /**
     * The update tag holds only the speaker settings, not what the superclass writes.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        writeSpeakerSettings(nbt);
        return nbt;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    /**
     * Field and key names differ for the jitter values: volumeRandomness is stored as
     * "soundVolumeRandom" and pitchRandomness as "soundPitchRandom".
     */
    private CompoundTag writeSpeakerSettings(CompoundTag pTag) {
        pTag.m_128359_(tag + "soundID", sound);

        pTag.m_128347_(tag + "soundVolume", soundVolume);
        pTag.m_128347_(tag + "soundPitch", soundPitch);

        pTag.m_128347_(tag + "soundVolumeRandom", volumeRandomness);
        pTag.m_128347_(tag + "soundPitchRandom", pitchRandomness);

        return pTag;
    }

    /**
     * Reads back the same five keys writeSpeakerSettings writes, so a round trip restores all five
     * settings; the redstone flags keep their current values.
     */
    private void readSpeakerSettings(CompoundTag pTag) {
        sound = pTag.m_128461_(tag + "soundID");

        soundVolume = pTag.m_128459_(tag + "soundVolume");
        soundPitch = pTag.m_128459_(tag + "soundPitch");

        volumeRandomness = pTag.m_128459_(tag + "soundVolumeRandom");
        pitchRandomness = pTag.m_128459_(tag + "soundPitchRandom");
    }
}
