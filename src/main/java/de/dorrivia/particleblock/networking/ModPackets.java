/*
 * Registers the mod's single Forge SimpleChannel and offers two ways to send on it: from the
 * client to the server, or from a server to each of its players. register() creates the channel,
 * keeps it in INSTANCE for both send helpers, and adds five packet types in a fixed order. Each
 * packet type is built from the buffer by its constructor, written by its toBytes method, and
 * handled by its handle method on the game's main thread. Two packet types go from client to
 * server and three go from server to client.
 */
package de.dorrivia.particleblock.networking;

import de.dorrivia.particleblock.Particleblock;
import de.dorrivia.particleblock.networking.packet.PBRedstoneUpdatedS2CPacket;
import de.dorrivia.particleblock.networking.packet.ParticleInformationC2SPacket;
import de.dorrivia.particleblock.networking.packet.ParticleInformationSyncS2CPacket;
import de.dorrivia.particleblock.networking.packet.SpeakerInformationC2SPacket;
import de.dorrivia.particleblock.networking.packet.SpeakerInformationSyncS2CPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel. register() must run before any packet is sent.
 */
public class ModPackets {
    /**
     * Set only by register(). Both send helpers read it, so they depend on register() having
     * stored the channel.
     */
    private static SimpleChannel INSTANCE;

    public static void register() {
        // The version supplier always reports "1.0", and both acceptance predicates return true,
        // so neither side rejects a peer over the protocol version it reports.
        SimpleChannel net = NetworkRegistry.newSimpleChannel(new ResourceLocation(Particleblock.MODID, "messages"),
                () -> "1.0", s -> true, s -> true);
        INSTANCE = net;
        // Ids follow registration order: ParticleInformationC2SPacket gets 0,
        // SpeakerInformationC2SPacket 1, ParticleInformationSyncS2CPacket 2,
        // SpeakerInformationSyncS2CPacket 3 and PBRedstoneUpdatedS2CPacket 4. Moving a block below
        // shifts the ids of every block after it.
        int id = 0;

        // consumerMainThread schedules handle on the main thread, so handlers may change world and
        // block entity state without racing the game loop.
        net.messageBuilder(ParticleInformationC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ParticleInformationC2SPacket::new)
                .encoder(ParticleInformationC2SPacket::toBytes)
                .consumerMainThread(ParticleInformationC2SPacket::handle)
                .add();

        net.messageBuilder(SpeakerInformationC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(SpeakerInformationC2SPacket::new)
                .encoder(SpeakerInformationC2SPacket::toBytes)
                .consumerMainThread(SpeakerInformationC2SPacket::handle)
                .add();

        // The three server-to-client packets below are sent through broadcastToAllPlayers.
        net.messageBuilder(ParticleInformationSyncS2CPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ParticleInformationSyncS2CPacket::new)
                .encoder(ParticleInformationSyncS2CPacket::toBytes)
                .consumerMainThread(ParticleInformationSyncS2CPacket::handle)
                .add();

        net.messageBuilder(SpeakerInformationSyncS2CPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SpeakerInformationSyncS2CPacket::new)
                .encoder(SpeakerInformationSyncS2CPacket::toBytes)
                .consumerMainThread(SpeakerInformationSyncS2CPacket::handle)
                .add();

        net.messageBuilder(PBRedstoneUpdatedS2CPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PBRedstoneUpdatedS2CPacket::new)
                .encoder(PBRedstoneUpdatedS2CPacket::toBytes)
                .consumerMainThread(PBRedstoneUpdatedS2CPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * Sends the message to every player on that server.
     */
    public static <MSG> void broadcastToAllPlayers(MSG message, MinecraftServer server) {
        // Each ServerPlayer from this server's list gets its own PLAYER-targeted send, so players
        // on any other server instance receive nothing.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Each loop pass has a fresh player variable, so the supplier returns the player for
            // that pass.
            INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
        }
    }
}
