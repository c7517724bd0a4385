/*
 * Declares the mod's three blocks in a deferred block register and gives each a BlockItem of the
 * same name in the shared item register. Each public field is filled as the class loads:
 * registerBlock queues the block supplier and at once queues an item supplier that calls get() on
 * the block's RegistryObject, so the item can be built only after the block exists. register
 * attaches just the block register; the items reach the bus through ModItems.
 */
package de.dorrivia.particleblock.block;

import de.dorrivia.particleblock.Particleblock;
import de.dorrivia.particleblock.block.custom.ParticleBlock;
import de.dorrivia.particleblock.block.custom.SpeakerBlock;
import de.dorrivia.particleblock.block.custom.TestBlock;
import de.dorrivia.particleblock.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Suppliers queued here are not run at class load; they run when the registry event fires on
     * the bus passed to register.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, Particleblock.MODID);

    /**
     * Properties start from a copy of a vanilla block's and are then overridden by chained calls;
     * the lambda defers building the block until the register asks for it.
     */
    public static final RegistryObject<Block> TEST_BLOCK = registerBlock("test_block",
            () -> new TestBlock(BlockBehaviour.Properties
                    .m_60926_(Blocks.f_50075_)
                    .m_60913_(1.0F, 1.0F)
                    .m_60918_(SoundType.f_154663_)), CreativeModeTab.f_40753_);



    /**
     * Same base block, sound and float values as the test block, plus one extra property call that
     * the speaker block repeats; it is placed in a different creative tab.
     */
    public static final RegistryObject<Block> PARTICLE_BLOCK = registerBlock("particle_block",
            () -> new ParticleBlock(BlockBehaviour.Properties
                    .m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_60913_(1.0F, 1.0F)
                    .m_60918_(SoundType.f_154663_)), CreativeModeTab.f_40751_);

    /**
     * Copies a different vanilla block, uses its own sound and passes 0.5 where the other two
     * blocks pass 1.0.
     */
    public static final RegistryObject<Block> SPEAKER_BLOCK = registerBlock("speaker_block",
            () -> new SpeakerBlock(BlockBehaviour.Properties
                    .m_60926_(Blocks.f_50065_)
                    .m_60955_()
                    .m_60913_(0.5F, 0.5F)
                    .m_60918_(SoundType.f_56736_)), CreativeModeTab.f_40751_);


    /**
     * Keeps block and item under one name and returns the block's typed handle while the item's
     * handle is dropped; the register rejects a name used twice.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, CreativeModeTab tab) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn, tab);
        return toReturn;
    }

    /**
     * block.get() sits inside the supplier because Forge fills blocks before items; calling it
     * here, during class loading, would fail since the block is not registered yet.
     */
    private static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block, CreativeModeTab tab) {
        return ModItems.ITEMS.register(name, () -> new BlockItem(block.get(),
                new Item.Properties().m_41491_(tab)));
    }

    /**
     * Only blocks are attached here; the block items queued above depend on ModItems.register also
     * being called, as the main class does.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
