/*
 * Opens a trading screen for an entity that is not a villager, using a fixed list of offers held
 * by the provider. The menu-creating override and openTradingScreen both build a fresh
 * IllagerMerchant around a per-session copy of those offers. Changes made to offers during one
 * session therefore land on the copy, and the provider's own list stays unchanged. The nested
 * merchant is bound to one customer and returns fixed values or does nothing for most of the hooks
 * it implements.
 */
package com.example.karmamod;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.jetbrains.annotations.Nullable;

public class IllagerMerchantMenuProvider implements MenuProvider {
    private final Entity traderEntity;
    private final Component title;
    private final MerchantOffers offers;

    public IllagerMerchantMenuProvider(Entity traderEntity, Component title, MerchantOffers offers) {
        this.traderEntity = traderEntity;
        this.title = title;
        this.offers = offers;
    }

    @Override
    public Component m_5446_() {
        return this.title;
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The customer is the player passed in, so each menu gets a merchant tied to whoever
        // opened it.
        IllagerMerchant merchant = new IllagerMerchant(player, this.traderEntity, copyOffers(this.offers));
        player.m_36220_(Stats.f_12940_);
        return new MerchantMenu(containerId, inventory, merchant);
    }

    public void openTradingScreen(Player player, int villagerLevel) {
        // This does the same setup as m_7208_, but instead of returning a menu it calls
        // merchant.m_45301_ with the caller's villagerLevel and the constructor's title.
        IllagerMerchant merchant = new IllagerMerchant(player, this.traderEntity, copyOffers(this.offers));
        player.m_36220_(Stats.f_12940_);
        merchant.m_45301_(player, this.title, villagerLevel);
    }

    // Each trading session works on its own copy so uses don't touch the shared offers
    private static MerchantOffers copyOffers(MerchantOffers source) {
        MerchantOffers copiedOffers = new MerchantOffers();
        for (MerchantOffer offer : source) {
            // Each copy is a new MerchantOffer built from six values of the source offer, so later
            // changes to the copy leave the source object alone.
            copiedOffers.add(new MerchantOffer(offer.m_45352_(), offer.m_45364_(), offer.m_45368_(),
                    offer.m_45373_(), offer.m_45379_(), offer.m_45378_()));
        }
        return copiedOffers;
    }

    /**
     * The merchant is bound to one customer for the whole session: the field is final and m_7189_
     * ignores its argument.
     */
    private static class IllagerMerchant implements Merchant {
        private final Player customer;
        private final Entity traderEntity;
        private final MerchantOffers offers;

        private IllagerMerchant(Player customer, Entity traderEntity, MerchantOffers offers) {
            this.customer = customer;
            this.traderEntity = traderEntity;
            this.offers = offers;
        }

        @Override
        public void m_7189_(@Nullable Player player) {
        }

        @Nullable
        @Override
        public Player m_7962_() {
            return this.customer;
        }

        @Override
        public MerchantOffers m_6616_() {
            return this.offers;
        }

        @Override
        public void m_6255_(MerchantOffers offers) {
            // The list is cleared and refilled in place rather than replaced, because the field is
            // final and m_6616_ hands out this same object.
            this.offers.clear();
            this.offers.addAll(offers);
        }

        @Override
        public void m_6996_(MerchantOffer offer) {
            // Only m_45374_ is called on the offer, and no state on the merchant itself is
            // updated.
            offer.m_45374_();
        }

        @Override
        public void m_7713_(ItemStack stack) {
        }

        @Override
        public int m_7809_() {
            // This always returns 0, and m_6621_ below ignores its argument, so the value never
            // changes.
            return 0;
        }

        @Override
        public void m_6621_(int xp) {
        }

        @Override
        public boolean m_7826_() {
            return false;
        }

        @Override
        public SoundEvent m_7596_() {
            return SoundEvents.f_12509_;
        }

        @Override
        public boolean m_183595_() {
            return this.customer.m_9236_().f_46443_;
        }

        @Override
        public boolean m_7862_() {
            return false;
        }
    }
}
