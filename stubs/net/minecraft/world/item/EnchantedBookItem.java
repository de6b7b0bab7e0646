// Stand-in for the game: the enchanted book.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem {
    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        stack.enchantments.put(instance.enchantment(), instance.level());
    }
}
