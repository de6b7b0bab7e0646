// Stand-in for the game: the trading menu of a merchant.
package net.minecraft.world.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    public final Merchant merchant;
    public Component title;
    public int merchantLevel;

    /**
     * Unlike the game, this builds no slots and no trade container.
     */
    public MerchantMenu(int containerId, Inventory inventory, Merchant merchant) {
        super(containerId);
        this.merchant = merchant;
    }

    public MerchantOffers m_40075_() {
        return this.merchant.m_6616_();
    }
}
