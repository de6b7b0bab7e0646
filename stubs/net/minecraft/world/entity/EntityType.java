// Stand-in for the game: a kind of entity, with its id and the tags that list it.
package net.minecraft.world.entity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> f_20492_ = vanilla("villager");
    public static final EntityType<Entity> f_20494_ = vanilla("wandering_trader");
    public static final EntityType<Entity> f_20513_ = vanilla("pillager");
    public static final EntityType<Entity> f_20493_ = vanilla("vindicator");
    public static final EntityType<Entity> f_20568_ = vanilla("evoker");
    public static final EntityType<Entity> f_20459_ = vanilla("illusioner");
    public static final EntityType<Entity> f_20495_ = vanilla("witch");
    public static final EntityType<Entity> f_20518_ = vanilla("ravager");

    /** The ids each tag lists, read once from every data file of that tag on the classpath. */
    private static final Map<TagKey<?>, Set<String>> TAGS = new ConcurrentHashMap<>();

    private final ResourceLocation id;

    public EntityType(ResourceLocation id) {
        this.id = id;
    }

    private static EntityType<Entity> vanilla(String path) {
        return new EntityType<>(new ResourceLocation("minecraft", path));
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return TAGS.computeIfAbsent(tag, EntityType::readTag).contains(this.id.toString());
    }

    /**
     * Unlike the game, entries that name another tag with # are kept as plain strings and never
     * expanded, a replace flag is ignored, and a tag stays cached for good once read.
     */
    private static Set<String> readTag(TagKey<?> tag) {
        String file = "data/" + tag.location().namespace() + "/tags/entity_types/" + tag.location().path() + ".json";
        Set<String> ids = new HashSet<>();
        try {
            for (URL url : Collections.list(EntityType.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        ids.add(value.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    @Override
    public String toString() {
        return this.id.toString();
    }
}
