// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    /** The server's menu from the provider; the client's from its menu type and the position sent, then its screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = ++player.containerCounter;
        AbstractContainerMenu menu = provider.m_7208_(id, player.getInventory(), player);
        player.f_36096_ = menu;
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos);
        Minecraft mc = Minecraft.m_91087_();
        AbstractContainerMenu clientMenu = menu.menuType.create(id, mc.f_91074_.getInventory(), data);
        mc.m_91152_(MenuScreens.create(menu.menuType, clientMenu, mc.f_91074_.getInventory(), provider.m_5446_()));
    }
}
