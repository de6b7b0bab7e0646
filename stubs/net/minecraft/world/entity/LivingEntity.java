// Stand-in for the game: an entity that lives and can be hurt.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private LivingEntity lastHurtByMob;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void m_6703_(LivingEntity entity) {
        this.lastHurtByMob = entity;
    }
}
