// Stand-in for the game: makes the nearest fitting entity within 16 blocks the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final Predicate<LivingEntity> targetConditions;

    /** Every tick searches here, so the interval and the sight and reach flags play no part. */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, Predicate<LivingEntity> targetConditions) {
        this.mob = mob;
        this.targetType = targetType;
        this.targetConditions = targetConditions;
    }

    @Override
    public void tick() {
        this.mob.m_9236_().m_45976_(this.targetType, this.mob.m_20191_().m_82400_(16.0)).stream()
                .filter(entity -> entity != this.mob && this.targetConditions.test(entity))
                .min(Comparator.comparingDouble(entity -> entity.distanceToSqr(this.mob)))
                .ifPresent(this.mob::m_6710_);
    }
}
