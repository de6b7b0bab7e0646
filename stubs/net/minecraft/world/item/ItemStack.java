// Stand-in for the game: a count of one item, with its enchantments and potion.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public final Item item;
    public final int count;
    /** On an enchanted book, the enchantments it stores. */
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    public Potion potion;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public void m_41663_(Enchantment enchantment, int level) {
        this.enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return this.count + " " + this.item;
    }
}
