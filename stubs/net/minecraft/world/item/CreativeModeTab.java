// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static final CreativeModeTab f_40751_ = new CreativeModeTab("redstone");
    public static final CreativeModeTab f_40753_ = new CreativeModeTab("misc");

    public final String name;

    private CreativeModeTab(String name) { this.name = name; }
}
