// Stand-in for the game: the base of the illagers.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends PathfinderMob {
    protected AbstractIllager(EntityType<?> type, Level level) {
        super(type, level);
    }
}
