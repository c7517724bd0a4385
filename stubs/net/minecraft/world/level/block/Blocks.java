// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/** A few vanilla blocks, so the start can place more than the mod's own. */
public class Blocks {
    public static final Block AIR = reg("air");
    public static final Block STONE = reg("stone");
    public static final Block DIRT = reg("dirt");
    public static final Block GLASS = reg("glass");
    public static final Block f_50075_ = reg("iron_block");
    public static final Block f_50065_ = reg("note_block");

    private static Block reg(String name) {
        Block block = new Block(new BlockBehaviour.Properties());
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
