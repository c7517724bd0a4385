package de.dorrivia.particleblock;

import de.dorrivia.particleblock.events.ModEventHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Drives the stand-in game's start as a player would: the mod is loaded once, each test opens a
 * new world and types commands; what the game prints comes back.
 */
final class Game {
    static void open() throws Exception {
        Main.load();
        Main.open();
        ModEventHandler.worldParticleCount = 0;
        ModEventHandler.tickTimer = 0;
    }

    /** The block entity at a position on the client's or the server's side. */
    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T be(boolean client, int x, int y, int z) {
        Minecraft mc = Minecraft.m_91087_();
        return (T) (client ? mc.f_91073_ : mc.server.level).m_7702_(new BlockPos(x, y, z));
    }

    static String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) Main.run(command);
        } finally {
            System.setOut(out);
        }
        return captured.toString(StandardCharsets.UTF_8);
    }
}
