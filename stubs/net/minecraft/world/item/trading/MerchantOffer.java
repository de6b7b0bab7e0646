// Stand-in for the game: one trade, whose first cost moves with the special price difference.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private int uses;
    private int specialPriceDiff;

    /** The experience and the price multiplier are only kept here. */
    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    public MerchantOffer(ItemStack baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, null, result, maxUses, xp, priceMultiplier);
    }

    public ItemStack m_45352_() {
        return this.baseCostA;
    }

    public ItemStack m_45364_() {
        return this.costB;
    }

    public ItemStack m_45368_() {
        return this.result;
    }

    public int m_45373_() {
        return this.maxUses;
    }

    public int m_45379_() {
        return this.xp;
    }

    public float m_45378_() {
        return this.priceMultiplier;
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

    public void m_45353_(int add) {
        this.specialPriceDiff += add;
    }
}
