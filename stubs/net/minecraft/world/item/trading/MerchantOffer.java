// Stand-in for the game: one trade, whose first cost moves with the special price difference.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    public final ItemStack baseCostA;
    public final ItemStack costB;
    public final ItemStack result;
    public final int maxUses;
    private int uses;
    private int specialPriceDiff;

    /** The experience and the price multiplier play no part here. */
    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
    }

    public MerchantOffer(ItemStack baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, null, result, maxUses, xp, priceMultiplier);
    }

    /** How many of the first cost's item the player pays. */
    public int getCostA() {
        return this.baseCostA.count + this.specialPriceDiff;
    }

    public int getUses() {
        return this.uses;
    }

    public void m_45374_() {
        this.uses++;
    }

    public void m_45376_() {
        this.specialPriceDiff = 0;
    }

    public void m_45353_(int add) {
        this.specialPriceDiff += add;
    }
}
