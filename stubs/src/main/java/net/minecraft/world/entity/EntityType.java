// Stand-in for Minecraft's net.minecraft.world.entity.EntityType: a few vanilla types, their heights and tags.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> PIG = new EntityType<>("pig", 0.9F, Mob::new);
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", 1.95F, Mob::new);
    public static final EntityType<Mob> SKELETON = new EntityType<>("skeleton", 1.99F, Mob::new, "skeletons");
    public static final EntityType<Mob> STRAY = new EntityType<>("stray", 1.99F, Mob::new, "skeletons");
    public static final EntityType<Mob> WITHER_SKELETON = new EntityType<>("wither_skeleton", 2.4F, Mob::new, "skeletons");
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>("experience_orb", 0.5F, ExperienceOrb::new);
    /** The types the game registers before any mod loads. */
    public static final List<EntityType<?>> VANILLA = List.of(PIG, ZOMBIE, SKELETON, STRAY, WITHER_SKELETON, EXPERIENCE_ORB);

    private final ResourceLocation id;
    private final EntityDimensions dimensions;
    private final BiFunction<EntityType<T>, Level, T> factory;
    /**
     * Fixed per type here; Minecraft loads entity tags from data packs.
     */
    private final Set<ResourceLocation> tags;

    private EntityType(String path, float height, BiFunction<EntityType<T>, Level, T> factory, String... tags) {
        this.id = new ResourceLocation(path);
        // Height only; Minecraft's dimensions also hold a width.
        this.dimensions = new EntityDimensions(height);
        this.factory = factory;
        this.tags = Arrays.stream(tags).map(ResourceLocation::new).collect(Collectors.toSet());
    }

    public ResourceLocation getId() {
        return id;
    }

    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }

    /**
     * Matches on the location alone; Minecraft compares the whole tag key, registry included.
     */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tags.contains(tag.location());
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
