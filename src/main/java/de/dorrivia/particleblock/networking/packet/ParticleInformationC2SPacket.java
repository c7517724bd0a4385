/*
 * Carries a tag of particle settings and a block position from a client to the server. On the
 * server, the sender must have a ParticleBlockMenu for that exact position open and must pass the
 * menu's m_6875_ check. Each setting is then copied onto the ParticleBlockEntity there. The
 * unchanged tag is broadcast to all players as a ParticleInformationSyncS2CPacket, and m_6596_ is
 * called on the block entity.
 */
package de.dorrivia.particleblock.networking.packet;

import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;
import de.dorrivia.particleblock.networking.ModPackets;
import de.dorrivia.particleblock.screen.ParticleBlockMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleInformationC2SPacket {
    private final CompoundTag nbtData;
    private final BlockPos blockPos;

    public ParticleInformationC2SPacket(CompoundTag nbtData, BlockPos blockPos) {
        this.nbtData = nbtData;
        this.blockPos = blockPos;
    }

    /**
     * Reads the tag before the position, the same order toBytes writes them. Changing the order on
     * only one side breaks decoding.
     */
    public ParticleInformationC2SPacket(FriendlyByteBuf buf) {
        this.nbtData = buf.m_130260_();
        this.blockPos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(nbtData);
        buf.m_130064_(blockPos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Runs on the game thread through enqueueWork, so the sender, its open menu and the block
        // entity are all read there rather than on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            ServerLevel level = player.m_9236_();

            // only a player who has this block's menu open, still near the block, may change it
            if (!(player.f_36096_ instanceof ParticleBlockMenu menu && menu.blockEntity.m_58899_().equals(blockPos)
                    && menu.m_6875_(player))) return;
            // The position is looked up again in the sender's own level. If no ParticleBlockEntity
            // is there, nothing is changed, broadcast or marked.
            BlockEntity blockEntity = level.m_7702_(blockPos);
            if (blockEntity instanceof ParticleBlockEntity be) {
                // Each setting is copied straight from the tag. These keys must stay identical to
                // the ones ParticleInformationSyncS2CPacket reads, because clients receive this
                // same tag.
                be.particlePosX = nbtData.m_128459_("particle_particlePosX");
                be.particlePosY = nbtData.m_128459_("particle_particlePosY");
                be.particlePosZ = nbtData.m_128459_("particle_particlePosZ");

                be.particleDeltaX = nbtData.m_128459_("particle_particleDeltaX");
                be.particleDeltaY = nbtData.m_128459_("particle_particleDeltaY");
                be.particleDeltaZ = nbtData.m_128459_("particle_particleDeltaZ");

                be.particleOffsetRandom = nbtData.m_128459_("particle_particleOffsetRandom");
                be.particleDeltaRandom = nbtData.m_128459_("particle_particleDeltaRandom");
                be.particleCountRandom = nbtData.m_128451_("particle_particleCountRandom");

                be.spawnBoundsX = nbtData.m_128459_("particle_spawnBoundsX");
                be.spawnBoundsY = nbtData.m_128459_("particle_spawnBoundsY");
                be.spawnBoundsZ = nbtData.m_128459_("particle_spawnBoundsZ");

                be.particleCount = nbtData.m_128451_("particle_particleCount");
                be.particleSpawnInterval = nbtData.m_128451_("particle_particleSpawnInterval");

                be.needsRedstone = nbtData.m_128471_("particle_needsRedstone");

                // The particle id string is resolved through Forge's particle type registry and
                // cast to SimpleParticleType. When the lookup yields null, the fixed type
                // f_123796_ is used instead. Clients repeat the same lookup and fallback on the
                // forwarded tag, so they arrive at the same type as the server.
                ResourceLocation particleId = new ResourceLocation(nbtData.m_128461_("particle_particleID"));
                SimpleParticleType particleType = (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(particleId);
                if (particleType != null) be.particleType = particleType;
                else be.particleType = ParticleTypes.f_123796_;

                be.dustR = nbtData.m_128457_("particle_dustR");
                be.dustG = nbtData.m_128457_("particle_dustG");
                be.dustB = nbtData.m_128457_("particle_dustB");

                be.secondDustR = nbtData.m_128457_("particle_sDustR");
                be.secondDustG = nbtData.m_128457_("particle_sDustG");
                be.secondDustB = nbtData.m_128457_("particle_sDustB");
                be.dustSize = nbtData.m_128457_("particle_dustSize");

                be.particleMode = nbtData.m_128451_("particle_mode");

                // sync the new settings to all clients
                ModPackets.broadcastToAllPlayers(new ParticleInformationSyncS2CPacket(nbtData, blockPos), player.m_20194_());

                // The broadcast happens before m_6596_. It forwards the tag exactly as received,
                // not values read back from the block entity.
                be.m_6596_();
            }
        });
        return true;
    }
}
