/*
 * Declares the deferred registry entries for the particle block menu type and the speaker block
 * menu type. The RegistryObjects resolve only after register(eventBus) hooks MENUS onto the mod
 * event bus and the registry event has fired.
 */
package de.dorrivia.particleblock.screen;

import de.dorrivia.particleblock.Particleblock;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Menu types are made with IForgeMenuType, so the client builds each menu from the block position
 * NetworkHooks sends.
 */
public class ModMenuTypes {
    /**
     * Entries are created under the mod's own namespace, as particleblock:particle_block_menu and
     * particleblock:speaker_block_menu.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, Particleblock.MODID);

    public static final RegistryObject<MenuType<ParticleBlockMenu>> PARTICLE_BLOCK_MENU =
            MENUS.register("particle_block_menu", () -> IForgeMenuType.create(ParticleBlockMenu::new));

    public static final RegistryObject<MenuType<SpeakerBlockMenu>> SPEAKER_BLOCK_MENU =
            MENUS.register("speaker_block_menu", () -> IForgeMenuType.create(SpeakerBlockMenu::new));

    /**
     * Must be called once with the mod event bus during mod construction; otherwise the two menu
     * types never reach the registry.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
