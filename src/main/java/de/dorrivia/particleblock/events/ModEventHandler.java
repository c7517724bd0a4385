package de.dorrivia.particleblock.events;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "particleblock", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEventHandler {
    public static int tickTimer = 0;
    public static int worldParticleCount = 0;
    public static int maximumWorldParticleCount = 10000;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // count each game tick once: the client level's end phase
        if (event.phase != TickEvent.Phase.END || !event.level.m_5776_()) return;
        // reset the particle counter every 20 ticks
        if (tickTimer >= 20) {
            tickTimer = 0;
            worldParticleCount = 0;
        }
        tickTimer += 1;
    }
}
