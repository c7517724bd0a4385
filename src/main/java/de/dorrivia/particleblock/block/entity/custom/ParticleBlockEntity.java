package de.dorrivia.particleblock.block.entity.custom;

import com.mojang.math.Vector3f;

import de.dorrivia.particleblock.block.entity.ModBlockEntities;
import de.dorrivia.particleblock.events.ModEventHandler;
import de.dorrivia.particleblock.screen.ParticleBlockMenu;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Every setting field is saved under a key starting with tag and sent to clients. A new setting
 * has to be added to both writeParticleSettings and readParticleSettings. The timer and redstone
 * flags are not saved.
 */
public class ParticleBlockEntity extends BlockEntity implements EntityBlock, MenuProvider {

    Random random = new Random();

    int particleCountingTimer = 0;

    //ticks since the last timed spawn
    int timer = 0;
    
    /**
     * Prefix for every NBT key of this block. Changing it means settings saved earlier no longer
     * match any key.
     */
    public static final String tag = "particle_";
    
    /**
     * Any value other than 2 to 5 leaves particleType in use, so mode 1 and unknown modes behave
     * the same.
     */
    public int particleMode = 1; //1-> simple
                                 //2-> colored dust
                                 //3-> color transitioning dust
                                 //4-> blockdust
                                 //5-> shriek

    //particle position offset (from block center)
    public double particlePosX = 0, particlePosY = 1, particlePosZ = 0;

    //particle delta (speed values passed on spawn)
    public double particleDeltaX = 0, particleDeltaY = 0, particleDeltaZ = 0;

    //amount of particles to spawn
    public int particleCount = 1;

    //does it need a signal to generate or should it just run;
    public boolean needsRedstone = true;

    //Time to generate new particles after last gen
    //if needsRedstone is set to true, this has no effects
    public int particleSpawnInterval = 20;

    //small random offset for particle position
    public double particleOffsetRandom = 0;

    //small random offset for particle delta
    public double particleDeltaRandom = 0;

    //random extra particles added to particleCount on every spawn
    //(between 0 and |particleCountRandom| - 1)
    public int particleCountRandom = 0;

    //bounds in which the particles are placed randomly
    public double spawnBoundsX = 0, spawnBoundsY = 0, spawnBoundsZ = 0;

    //true if spawning a particle threw an exception
    public boolean configWrong = false;

    /**
     * Used directly only in mode 1 and saved by its registry ID. Modes 2 to 5 build their own
     * options in spawnParticles.
     */
    public SimpleParticleType particleType = ParticleTypes.f_123796_;

    /**
     * Set from outside through powerWithRedstone. wasPoweredWithRedstone keeps the state seen on
     * the last tick so tick can react only to the rising edge.
     */
    public boolean isPoweredWithRedstone = false;
    public boolean wasPoweredWithRedstone = false;

    public float dustR = 1f, dustG = 1f, dustB = 1f;
    public float secondDustR = 1f, secondDustG = 1f, secondDustB = 1f;
    public float dustSize = 1f;

    public ParticleBlockEntity(BlockPos pPos, BlockState pState) {
        super(ModBlockEntities.PARTICLE_BLOCK.get(), pPos, pState);
    }

    /**
     * Runs every tick. pBlockEntity must be a ParticleBlockEntity, or the cast throws
     * ClassCastException.
     */
    public static <T extends BlockEntity> void tick(Level pLevel, BlockPos pPos, BlockState pState, T pBlockEntity) {
        ParticleBlockEntity tile = (ParticleBlockEntity) pBlockEntity;

        ParticleOptions particleOptions;
        particleOptions = ParticleTypes.f_123796_;

        try {
            particleOptions = tile.particleType;

            //if the particle was taken correctly, we reset the configWrong flag
            tile.configWrong = false;
        } catch (Exception e) {
            //Something was wrong, now we have to set configWrong to true
            tile.configWrong = true;
        }

        //if the block needs redstone (if not, it spawns on the timer below)
        if (tile.needsRedstone) {
            //and was not powered before but now is (only on this edge we can trigger the particle generation)
            if(tile.isPoweredWithRedstone && !tile.wasPoweredWithRedstone) {
                //it was now just powered up
                tile.wasPoweredWithRedstone = true;

                spawnParticles(tile, particleOptions, pLevel, pPos);
            }
            else if (!tile.isPoweredWithRedstone && tile.wasPoweredWithRedstone) {
                // Re-armed only once the signal drops, so holding the power on gives one burst,
                // not one per tick.
                tile.wasPoweredWithRedstone = false;
            }
        }

        //if it doesn't need redstone and runs by itself
        if(!tile.needsRedstone)
        {
            //tick it up
            tile.timer ++;

            //if timer has reached the tick spawn
            if(tile.timer >= tile.particleSpawnInterval)
            {
                //reset timer and spawn those particles
                tile.timer = 0;
                // The gap is the interval: 20 gives a burst every 20 ticks, and 0 or a negative
                // value gives one every tick.
                spawnParticles(tile, particleOptions, pLevel, pPos);
            }
        }
    }

    public void powerWithRedstone(boolean pIsPoweredWithRedstone) {
        this.isPoweredWithRedstone = pIsPoweredWithRedstone;
        System.out.println(pIsPoweredWithRedstone);
    }

    /**
     * Builds the options for the current mode once, then spawns up to particleCount particles. It
     * stops early once the shared world counter reaches its maximum.
     */
    static void spawnParticles (ParticleBlockEntity tile, ParticleOptions particleOptions,
                                Level pLevel, BlockPos pPos)
    {
        ParticleOptions toParticle = particleOptions;
        
        int particleCount = tile.particleCount;
        
        //if particleCountRandom is set up, we get a different particle count
        //every spawn-event
        if(tile.particleCountRandom != 0)
        {
            // Math.abs makes a negative setting work like a positive one. For example, count 3
            // with a random of 4 or -4 spawns 3 to 6 particles.
            particleCount += tile.random.nextInt(Math.abs(tile.particleCountRandom));
        }

        if(tile.particleMode == 2)
        {
            toParticle = new DustParticleOptions(new Vector3f(tile.dustR, tile.dustG, tile.dustB), tile.dustSize);
        }
        else if (tile.particleMode == 3)
        {
            toParticle = new DustColorTransitionOptions(new Vector3f(tile.dustR, tile.dustG, tile.dustB),
                    new Vector3f(tile.secondDustR, tile.secondDustG, tile.secondDustB), tile.dustSize);
        }
        else if (tile.particleMode == 4)
        {
            // Mode 4 takes the state of the block directly below this one.
            BlockPos blockBelowPos = new BlockPos(pPos.m_123341_(), pPos.m_123342_() - 1.0f, pPos.m_123343_());
            toParticle = new BlockParticleOption(ParticleTypes.f_123794_, pLevel.m_8055_(blockBelowPos));
        }
        else if (tile.particleMode == 5)
        {
            // The shriek particle always gets the fixed argument 1.
            toParticle = new ShriekParticleOption(1);
        }

        // The cap is shared by all blocks through ModEventHandler. The counter goes up before the
        // spawn, so a particle that throws still counts. A zero or negative particleCount spawns
        // nothing.
        for(int i = 0; i < particleCount && ModEventHandler.worldParticleCount < ModEventHandler.maximumWorldParticleCount; i++) {
            ModEventHandler.worldParticleCount ++;
            try {
                // Starts at the block centre plus the offset. For example, a block at x=10 with
                // particlePosX 0 gives 10.5, and the default particlePosY of 1 gives y + 1.5.
                double posX = pPos.m_123341_() + 0.5 + tile.particlePosX;
                // Values of 0.1 or less are ignored. For r = 0.5 the draw is [0, 1) minus 0.5,
                // which moves the position within [-0.5, 0.5).
                if (tile.particleOffsetRandom > 0.1)
                    posX += tile.random.nextDouble(Math.abs(tile.particleOffsetRandom * 2)) - tile.particleOffsetRandom;
                double posY = pPos.m_123342_() + 0.5 + tile.particlePosY;
                if (tile.particleOffsetRandom > 0.1)
                    posY += tile.random.nextDouble(Math.abs(tile.particleOffsetRandom * 2)) - tile.particleOffsetRandom;
                double posZ = pPos.m_123343_() + 0.5 + tile.particlePosZ;
                if (tile.particleOffsetRandom > 0.1)
                    posZ += tile.random.nextDouble(Math.abs(tile.particleOffsetRandom * 2)) - tile.particleOffsetRandom;

                double delX = tile.particleDeltaX;
                // Unlike the position jitter, any nonzero value applies here. An r of either sign
                // moves each delta within [-|r|, |r|).
                if (tile.particleDeltaRandom != 0)
                    delX += tile.random.nextDouble(Math.abs(tile.particleDeltaRandom * 2)) - Math.abs(tile.particleDeltaRandom);
                double delY = tile.particleDeltaY;
                if (tile.particleDeltaRandom != 0)
                    delY += tile.random.nextDouble(Math.abs(tile.particleDeltaRandom * 2)) - Math.abs(tile.particleDeltaRandom);
                double delZ = tile.particleDeltaZ;
                if (tile.particleDeltaRandom != 0)
                    delZ += tile.random.nextDouble(Math.abs(tile.particleDeltaRandom * 2)) - Math.abs(tile.particleDeltaRandom);

                // Added on top of the offset jitter, so the two ranges add up. Offset 0.5 and
                // bounds 2 spread x over [-2.5, 2.5) around the centre.
                if (tile.spawnBoundsX != 0)
                    posX += tile.random.nextDouble(Math.abs(tile.spawnBoundsX * 2)) - Math.abs(tile.spawnBoundsX);
                if (tile.spawnBoundsY != 0)
                    posY += tile.random.nextDouble(Math.abs(tile.spawnBoundsY * 2)) - Math.abs(tile.spawnBoundsY);
                if (tile.spawnBoundsZ != 0)
                    posZ += tile.random.nextDouble(Math.abs(tile.spawnBoundsZ * 2)) - Math.abs(tile.spawnBoundsZ);

                // Each particle gets its own random position and delta. A failure affects only
                // this particle and sets configWrong.
                pLevel.m_7106_(toParticle, posX, posY, posZ, delX, delY, delZ);

                //particle is correctly defined:
                tile.configWrong = false;
            } catch (Exception e) {
                //something is configured wrong, set the flag
                tile.configWrong = true;
            }
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Particle Generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        return new ParticleBlockMenu(pContainerId, pInventory, this);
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
        // Goes through m_142466_, so packet data is read exactly like saved data.
        m_142466_(pkt.m_131708_());
    }

    @Override
    public void m_183515_(CompoundTag pTag) {
        // Super first, so the base data stays in the tag next to the particle settings.
        super.m_183515_(pTag);
        writeParticleSettings(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        readParticleSettings(pTag);
    }

    @Override
    public CompoundTag m_5995_() {
        // A fresh tag holding only the particle settings. handleUpdateTag still sends it through
        // m_142466_, which also calls super on it.
        CompoundTag nbt = new CompoundTag();
        writeParticleSettings(nbt);
        return nbt;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    /**
     * Keys must stay matched with readParticleSettings. Returns the same tag it was given.
     */
    private CompoundTag writeParticleSettings(CompoundTag pTag) {
        pTag.m_128347_(tag + "particlePosX", particlePosX);
        pTag.m_128347_(tag + "particlePosY", particlePosY);
        pTag.m_128347_(tag + "particlePosZ", particlePosZ);

        pTag.m_128347_(tag + "particleDeltaX", particleDeltaX);
        pTag.m_128347_(tag + "particleDeltaY", particleDeltaY);
        pTag.m_128347_(tag + "particleDeltaZ", particleDeltaZ);

        pTag.m_128347_(tag + "particleOffsetRandom", particleOffsetRandom);
        pTag.m_128347_(tag + "particleDeltaRandom", particleDeltaRandom);
        pTag.m_128405_(tag + "particleCountRandom", particleCountRandom);

        pTag.m_128347_(tag + "spawnBoundsX", spawnBoundsX);
        pTag.m_128347_(tag + "spawnBoundsY", spawnBoundsY);
        pTag.m_128347_(tag + "spawnBoundsZ", spawnBoundsZ);

        pTag.m_128405_(tag + "particleCount", particleCount);
        pTag.m_128405_(tag + "particleSpawnInterval", particleSpawnInterval);
        pTag.m_128379_(tag + "needsRedstone", needsRedstone);

        // Only the string from m_5942_ is kept. The mode-specific options are rebuilt from mode
        // and the dust fields on every spawn.
        pTag.m_128359_(tag + "particleID", particleType.m_5942_());

        pTag.m_128350_(tag + "dustR", dustR);
        pTag.m_128350_(tag + "dustG", dustG);
        pTag.m_128350_(tag + "dustB", dustB);

        pTag.m_128350_(tag + "sDustR", secondDustR);
        pTag.m_128350_(tag + "sDustG", secondDustG);
        pTag.m_128350_(tag + "sDustB", secondDustB);

        pTag.m_128350_(tag + "dustSize", dustSize);

        pTag.m_128405_(tag + "mode", particleMode);

        return pTag;
    }

    private void readParticleSettings(CompoundTag pTag) {
        // Each value is looked up by key, so the read order does not have to follow the write
        // order.
        particlePosX = pTag.m_128459_(tag + "particlePosX");
        particlePosY = pTag.m_128459_(tag + "particlePosY");
        particlePosZ = pTag.m_128459_(tag + "particlePosZ");

        particleDeltaX = pTag.m_128459_(tag + "particleDeltaX");
        particleDeltaY = pTag.m_128459_(tag + "particleDeltaY");
        particleDeltaZ = pTag.m_128459_(tag + "particleDeltaZ");

        spawnBoundsX = pTag.m_128459_(tag + "spawnBoundsX");
        spawnBoundsY = pTag.m_128459_(tag + "spawnBoundsY");
        spawnBoundsZ = pTag.m_128459_(tag + "spawnBoundsZ");

        particleOffsetRandom = pTag.m_128459_(tag + "particleOffsetRandom");
        particleDeltaRandom = pTag.m_128459_(tag + "particleDeltaRandom");
        particleCountRandom = pTag.m_128451_(tag + "particleCountRandom");

        particleCount = pTag.m_128451_(tag + "particleCount");
        particleSpawnInterval = pTag.m_128451_(tag + "particleSpawnInterval");
        needsRedstone = pTag.m_128471_(tag + "needsRedstone");

        //only SimpleParticleType particles are stored, by their ID
        particleType = (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(
                new ResourceLocation(pTag.m_128461_(tag + "particleID")));
        //an ID no longer registered falls back to the default, as the packets do
        if (particleType == null) particleType = ParticleTypes.f_123796_;

        dustR = pTag.m_128457_(tag + "dustR");
        dustG = pTag.m_128457_(tag + "dustG");
        dustB = pTag.m_128457_(tag + "dustB");

        secondDustR = pTag.m_128457_(tag + "sDustR");
        secondDustG = pTag.m_128457_(tag + "sDustG");
        secondDustB = pTag.m_128457_(tag + "sDustB");

        dustSize = pTag.m_128457_(tag + "dustSize");

        // A mode read here outside 2 to 5 acts like mode 1 in spawnParticles.
        particleMode = pTag.m_128451_(tag + "mode");
    }
}
