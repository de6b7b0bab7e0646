// Stand-in for the game: a player, with stats and an open menu.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

/**
 * The game's Player is abstract and also needs a position, angle and profile.
 */
public class Player extends LivingEntity {
    private static final EntityType<?> TYPE = new EntityType<>(new ResourceLocation("minecraft", "player"));

    public final Inventory inventory = new Inventory();
    public final Map<ResourceLocation, Integer> stats = new HashMap<>();
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(TYPE, level);
    }

    public void m_36220_(ResourceLocation stat) {
        this.stats.merge(stat, 1, Integer::sum);
    }
}
