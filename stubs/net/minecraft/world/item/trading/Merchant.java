// Stand-in for the game: something a player trades with.
package net.minecraft.world.item.trading;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public interface Merchant {
    void m_7189_(Player player);

    Player m_7962_();

    MerchantOffers m_6616_();

    void m_6255_(MerchantOffers offers);

    void m_6996_(MerchantOffer offer);

    void m_7713_(ItemStack stack);

    int m_7809_();

    void m_6621_(int xp);

    boolean m_7826_();

    SoundEvent m_7596_();

    boolean m_183595_();

    boolean m_7862_();

    /** Opens this merchant's menu as the player's open menu, as the host does. */
    default void m_45301_(Player player, Component title, int level) {
        m_7189_(player);
        // Unlike the game, the menu id is fixed at 1 and the offers are never sent to the player.
        MerchantMenu menu = new MerchantMenu(1, player.inventory, this);
        menu.title = title;
        menu.merchantLevel = level;
        player.containerMenu = menu;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, menu));
    }
}
