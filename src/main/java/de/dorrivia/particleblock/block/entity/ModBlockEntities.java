/*
 * Declares a deferred register for block entity types in the "particleblock" namespace and adds
 * three entries to it, each pairing one block from ModBlocks with the constructor of its block
 * entity class. The suppliers are stored, not run, so each type is built only when the register
 * fills the game registry, which needs TILE_ENTITIES to be registered to an event bus.
 */
package de.dorrivia.particleblock.block.entity;

import de.dorrivia.particleblock.block.ModBlocks;
import de.dorrivia.particleblock.block.entity.custom.ParticleBlockEntity;
import de.dorrivia.particleblock.block.entity.custom.SpeakerBlockEntity;
import de.dorrivia.particleblock.block.entity.custom.TestBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Every RegistryObject below stays empty until this register has run, so calling get() on one
     * earlier fails.
     */
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "particleblock");

    public static final RegistryObject <BlockEntityType <ParticleBlockEntity>> PARTICLE_BLOCK =
            TILE_ENTITIES.register("particle_block", () ->
                    BlockEntityType.Builder.m_155273_(ParticleBlockEntity::new,
                            ModBlocks.PARTICLE_BLOCK.get()).m_58966_(null));

    public static final RegistryObject <BlockEntityType <SpeakerBlockEntity>> SPEAKER_BLOCK =
            TILE_ENTITIES.register("speaker_block", () ->
                    BlockEntityType.Builder.m_155273_(SpeakerBlockEntity::new,
                            ModBlocks.SPEAKER_BLOCK.get()).m_58966_(null));

    public static final RegistryObject <BlockEntityType <TestBlockEntity>> TEST_BLOCK =
            TILE_ENTITIES.register("test_block", () ->
                    BlockEntityType.Builder.m_155273_(TestBlockEntity::new,
                            ModBlocks.TEST_BLOCK.get()).m_58966_(null));
}
