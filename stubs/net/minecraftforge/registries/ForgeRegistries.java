// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry.Simple<>("block");
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry.Simple<>("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new IForgeRegistry.Simple<>("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new IForgeRegistry.Simple<>("menu");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new IForgeRegistry.Simple<>("particle_type");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry.Simple<>("sound_event");

    static {
        // The vanilla entries register themselves as their classes load.
        Object loaded = ParticleTypes.f_123796_;
        loaded = Blocks.f_50075_;
        // This stub adds just these six sounds itself; the game's registry holds every vanilla
        // sound event.
        for (String sound : new String[] {"block.note_block.bass", "block.note_block.harp", "block.note_block.bell",
                "entity.experience_orb.pickup", "entity.player.levelup", "block.anvil.land"}) {
            ResourceLocation id = new ResourceLocation(sound);
            SOUND_EVENTS.register(id, new SoundEvent(id));
        }
    }
}
