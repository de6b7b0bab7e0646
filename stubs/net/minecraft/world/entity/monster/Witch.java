// Stand-in for the game: a witch.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * The game's Witch extends Raider.
 */
public class Witch extends PathfinderMob {
    public Witch(EntityType<?> type, Level level) {
        super(type, level);
    }
}
