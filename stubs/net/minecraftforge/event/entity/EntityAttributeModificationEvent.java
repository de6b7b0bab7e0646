// Stand-in for Forge: lets mods add attributes to entity types, over the host's attribute table.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<?>, Map<Attribute, Double>> attributes;

    public EntityAttributeModificationEvent(Map<EntityType<?>, Map<Attribute, Double>> attributes) {
        this.attributes = attributes;
    }

    public boolean has(EntityType<?> type, Attribute attribute) {
        return this.attributes.getOrDefault(type, Map.of()).containsKey(attribute);
    }

    /**
     * Forge takes only living entity types here; this stub accepts any type.
     */
    public void add(EntityType<?> type, Attribute attribute, double value) {
        this.attributes.computeIfAbsent(type, t -> new HashMap<>()).put(attribute, value);
    }
}
