/*
 * Bootstraps the mod: the constructor hooks two lifecycle handlers onto the mod event bus,
 * attaches the item, block, block entity and menu registers to that bus, and subscribes this
 * object and a ModEventHandler to the global Forge bus. The handlers fire only after registration
 * has run, so they may call get() on blocks and menu types; client setup sets the particle block's
 * render layer and binds screens, and common setup registers packets.
 */
package de.dorrivia.particleblock;

import com.mojang.logging.LogUtils;

import de.dorrivia.particleblock.block.ModBlocks;
import de.dorrivia.particleblock.block.entity.ModBlockEntities;
import de.dorrivia.particleblock.events.ModEventHandler;
import de.dorrivia.particleblock.item.ModItems;
import de.dorrivia.particleblock.networking.ModPackets;
import de.dorrivia.particleblock.screen.ModMenuTypes;
import de.dorrivia.particleblock.screen.ParticleBlockScreen;
import de.dorrivia.particleblock.screen.SpeakerBlockScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Particleblock.MODID)
public class Particleblock {
    public static final String MODID = "particleblock";
    private static final Logger LOGGER = LogUtils.getLogger();

    private void clientSetup(final FMLClientSetupEvent event){
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.PARTICLE_BLOCK.get(), RenderType.m_110466_());
        // Pairs each menu type with a factory that builds its screen from menu, inventory and
        // title; a menu type left unpaired would have no screen to open on the client.
        MenuScreens.m_96206_(ModMenuTypes.PARTICLE_BLOCK_MENU.get(), (menu, inventory, title) ->
                new ParticleBlockScreen(menu, inventory, title));
        MenuScreens.m_96206_(ModMenuTypes.SPEAKER_BLOCK_MENU.get(), (menu, inventory, title) ->
                new SpeakerBlockScreen(menu, inventory, title));

    }

    private void commonSetup(final FMLCommonSetupEvent event){
        // Runs in a setup handler rather than in the constructor, before any world is loaded, so
        // the channel exists before any block broadcasts redstone updates.
        ModPackets.register();

    }

    public Particleblock() {

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::commonSetup);
        // ModBlocks queues a block item into ModItems.ITEMS when its class loads at the next call;
        // that still works because queued entries are only built when the registry event fires.
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.TILE_ENTITIES.register(modEventBus);
        ModMenuTypes.register(modEventBus);


        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);
        // Registering an instance lets the bus call that handler's non-static subscriber methods.
        MinecraftForge.EVENT_BUS.register(new ModEventHandler());
    }
}
