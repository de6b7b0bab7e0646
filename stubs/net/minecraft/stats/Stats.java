// Stand-in for the game: the stat the mod names.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final ResourceLocation f_12940_ = new ResourceLocation("minecraft", "talked_to_villager");
}
