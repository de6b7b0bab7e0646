// Stand-in for the game: the items the mod names, each its own item.
package net.minecraft.world.item;

/**
 * Unlike the game, these items are never registered and carry no properties; each is just its own
 * name.
 */
public class Items {
    public static final Item f_42747_ = new Item("f_42747_");
    public static final Item f_42517_ = new Item("f_42517_");
    public static final Item f_42616_ = new Item("f_42616_");
    public static final Item f_42386_ = new Item("f_42386_");
    public static final Item f_41837_ = new Item("f_41837_");
    public static final Item f_41842_ = new Item("f_41842_");
    public static final Item f_42398_ = new Item("f_42398_");
    public static final Item f_42416_ = new Item("f_42416_");
    public static final Item f_42465_ = new Item("f_42465_");
    public static final Item f_42738_ = new Item("f_42738_");
    public static final Item f_42589_ = new Item("f_42589_");
    public static final Item f_42690_ = new Item("f_42690_");
    public static final Item f_42717_ = new Item("f_42717_");
    public static final Item f_42412_ = new Item("f_42412_");
    public static final Item f_42740_ = new Item("f_42740_");
    public static final Item f_42796_ = new Item("f_42796_");
    public static final Item f_42737_ = new Item("f_42737_");
}
