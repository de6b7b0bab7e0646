// Stand-in for the game: the attribute the mod names, attack damage.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22281_ = new Attribute();
}
