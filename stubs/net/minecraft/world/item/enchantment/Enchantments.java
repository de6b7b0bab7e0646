// Stand-in for the game: the enchantments the mod names, each its own enchantment.
package net.minecraft.world.item.enchantment;

/**
 * Unlike the game, these enchantments are bare objects that are never registered and have no
 * levels, rarity, categories or slots.
 */
public class Enchantments {
    public static final Enchantment f_44962_ = new Enchantment();
    public static final Enchantment f_44986_ = new Enchantment();
    public static final Enchantment f_44965_ = new Enchantment();
    public static final Enchantment f_44977_ = new Enchantment();
    public static final Enchantment f_44952_ = new Enchantment();
    public static final Enchantment f_44988_ = new Enchantment();
    public static final Enchantment f_44989_ = new Enchantment();
    public static final Enchantment f_44990_ = new Enchantment();
    public static final Enchantment f_44960_ = new Enchantment();
    public static final Enchantment f_44961_ = new Enchantment();
    public static final Enchantment f_44984_ = new Enchantment();
    public static final Enchantment f_44987_ = new Enchantment();
    public static final Enchantment f_44985_ = new Enchantment();
    public static final Enchantment f_44967_ = new Enchantment();
    public static final Enchantment f_44966_ = new Enchantment();
    public static final Enchantment f_44968_ = new Enchantment();
    public static final Enchantment f_44969_ = new Enchantment();
    public static final Enchantment f_44970_ = new Enchantment();
    public static final Enchantment f_44973_ = new Enchantment();
    public static final Enchantment f_44978_ = new Enchantment();
    public static final Enchantment f_44982_ = new Enchantment();
    public static final Enchantment f_44981_ = new Enchantment();
    public static final Enchantment f_44980_ = new Enchantment();
}
