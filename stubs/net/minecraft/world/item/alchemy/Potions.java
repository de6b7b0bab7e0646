// Stand-in for the game: the potions the mod names, each its own potion.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43623_ = new Potion();
    public static final Potion f_43587_ = new Potion();
    public static final Potion f_43590_ = new Potion();
    public static final Potion f_43612_ = new Potion();
    public static final Potion f_43610_ = new Potion();
    public static final Potion f_43605_ = new Potion();
    public static final Potion f_43584_ = new Potion();
    public static final Potion f_43615_ = new Potion();
    public static final Potion f_43582_ = new Potion();
}
