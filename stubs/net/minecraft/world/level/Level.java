// Stand-in for the game: a level holding entities, on the client or the server side.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean f_46443_;
    private final RandomSource random = new RandomSource();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public void addFreshEntity(Entity entity) {
        // Adds the entity before posting and ignores cancellation; in Forge, a cancelled join
        // keeps the entity out.
        this.entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return this.entities.stream()
                .filter(entity -> type.isInstance(entity) && entity.m_20191_().intersects(box))
                .map(type::cast)
                .toList();
    }

    public RandomSource m_213780_() {
        return this.random;
    }
}
