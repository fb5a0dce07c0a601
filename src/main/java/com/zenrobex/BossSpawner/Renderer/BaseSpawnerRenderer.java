/*
 * Draws a small spinning preview of the mob that a spawner block entity is set to produce, for
 * both spawner kinds. Each render reads the block entity's id and tag flag. It keeps the resolved
 * entity types for each block entity in a map, so registry and tag lookups run at most once per
 * refresh interval unless the settings change. It then picks one type and draws it: for a tag the
 * types take turns over time, and for a single id that one type is drawn. After each render,
 * entries are swept from the shared map.
 */
package com.zenrobex.BossSpawner.Renderer;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock;
import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class BaseSpawnerRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    /**
     * Keyed by block entity instance, so one renderer shares this cache across every spawner it
     * draws.
     */
    private final Map<BlockEntity, SpawnerRenderData> renderDataMap = new HashMap<>();
    /**
     * Cache lifetime in level-time units; a refresh is forced once this many have passed since the
     * last one.
     */
    private static final long UPDATE_INTERVAL = 20L;

    /**
     * Per-spawner cache. lastKnownId starts empty, which forces a lookup on the first render.
     */
    private static class SpawnerRenderData {
        List<EntityType<?>> cachedTagEntities = new ArrayList<>();
        EntityType<?> cachedSingleEntity = null;
        long lastUpdateTime = 0;
        String lastKnownId = "";
        boolean lastKnownIsTag = false;
    }

    public BaseSpawnerRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        poseStack.m_85836_();

        if (blockEntity.m_58904_() != null) {
            SpawnerRenderData renderData = renderDataMap.computeIfAbsent(blockEntity,
                    k -> new SpawnerRenderData());

            long currentTime = blockEntity.m_58904_().m_46467_();
            String currentId = getEntityId(blockEntity);
            boolean isTag = isEntityTag(blockEntity);

            if (shouldUpdateCache(renderData, currentId, isTag, currentTime)) {
                updateCache(renderData, blockEntity, currentId, isTag);
                // The three stamps are updated together, so the next shouldUpdateCache call
                // compares against exactly the state that was just resolved.
                renderData.lastUpdateTime = currentTime;
                renderData.lastKnownId = currentId;
                renderData.lastKnownIsTag = isTag;
            }

            EntityType<?> entityTypeToRender = null;

            // This uses the current flag rather than the cached one, but a flag change always
            // triggers a refresh just above, so both agree.
            if (isTag && !renderData.cachedTagEntities.isEmpty()) {
                // cycle through the tagged entities, switching every 40 ticks
                int index = (int)((currentTime / 40L) % renderData.cachedTagEntities.size());
                // For example, with three cached types at time 250, 250 / 40 is 6 and 6 % 3 is 0,
                // so the first type shows until time 280.
                entityTypeToRender = renderData.cachedTagEntities.get(index);
            } else if (!isTag && renderData.cachedSingleEntity != null) {
                entityTypeToRender = renderData.cachedSingleEntity;
            }

            if (entityTypeToRender != null) {
                renderEntity(blockEntity, partialTick, poseStack, bufferSource,
                        packedLight, currentTime, entityTypeToRender);
            }
        }

        poseStack.m_85849_();

        cleanupRenderData(blockEntity);
    }

    private boolean shouldUpdateCache(SpawnerRenderData renderData, String currentId,
                                      boolean isTag, long currentTime) {
        // Example: the last update was at time 100 with the same id and flag; at 115 the cache is
        // kept, and at 120 it refreshes. An empty current id keeps this true, so such a spawner is
        // looked up on every render.
        return renderData.lastKnownId.isEmpty() ||
                !renderData.lastKnownId.equals(currentId) ||
                renderData.lastKnownIsTag != isTag ||
                (currentTime - renderData.lastUpdateTime) >= UPDATE_INTERVAL;
    }

    private void updateCache(SpawnerRenderData renderData, T blockEntity,
                             String currentId, boolean isTag) {
        // Only one of the two cache slots is filled at a time, so switching between a tag and a
        // single id never leaves the old kind drawable.
        if (isTag) {
            renderData.cachedTagEntities = getTagEntities(currentId);
            renderData.cachedSingleEntity = null;
        } else {
            renderData.cachedSingleEntity = getSingleEntityType(currentId);
            renderData.cachedTagEntities.clear();
        }
    }

    private void cleanupRenderData(T blockEntity) {
        // Scans every cached entry after each render. It drops those whose block entity reports
        // m_58901_() or whose level's f_46443_ flag is false.
        renderDataMap.entrySet().removeIf(entry -> entry.getKey().m_58901_() ||
                !entry.getKey().m_58904_().f_46443_);
    }

    private void renderEntity(T blockEntity, float partialTick, PoseStack poseStack,
                              MultiBufferSource bufferSource, int packedLight,
                              long currentTime, EntityType<?> entityType) {
        poseStack.m_85837_(0.5D, 0.0D, 0.5D);

        // partialTick is added so the angle moves smoothly between ticks. The angle value grows by
        // 10 per time unit, reaching 360 at time 36.
        float time = currentTime + partialTick;
        float rotation = time * 10.0F;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));

        // Half size on all three axes.
        float scale = 0.5F;
        poseStack.m_85841_(scale, scale, scale);

        // An entity is requested from the type on every frame; when the call returns null, nothing
        // is drawn.
        Entity entity = entityType.m_20615_(blockEntity.m_58904_());
        if (entity != null) {
            Minecraft.m_91087_().m_91290_()
                    .m_114384_(entity, 0.0D, 0.0D, 0.0D, 0.0F,
                            partialTick, poseStack, bufferSource, packedLight);
        }
    }

    private List<EntityType<?>> getTagEntities(String tagId) {
        // A leading '#' is optional, so "#minecraft:raiders" and "minecraft:raiders" name the same
        // tag.
        if (tagId.startsWith("#")) {
            tagId = tagId.substring(1);
        }

        TagKey<EntityType<?>> tagKey = TagKey.m_203882_(Registries.f_256939_,
                new ResourceLocation(tagId));

        List<EntityType<?>> entities = new ArrayList<>();
        // Every registered entity type is tested against the tag on each refresh, so the cost
        // scales with the registry size rather than the tag size.
        for (EntityType<?> entityType : ForgeRegistries.ENTITY_TYPES) {
            if (entityType.m_204039_(tagKey)) {
                entities.add(entityType);
            }
        }

        // An unknown or empty tag falls back to a one-element list holding the pig type, so the
        // tag branch always has something to cycle through.
        if (entities.isEmpty()) {
            entities.add(ForgeRegistries.ENTITY_TYPES.getValue(
                    new ResourceLocation("minecraft:pig")));
        }

        return entities;
    }

    private EntityType<?> getSingleEntityType(String entityId) {
        // A stray '#' is also stripped here, so an id saved with one still resolves as a plain
        // entity id.
        if (entityId.startsWith("#")) {
            entityId = entityId.substring(1);
        }
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(entityId));
    }

    protected String getEntityId(T blockEntity) {
        if (blockEntity instanceof ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity) {
            return ((ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity) blockEntity).getSpawnEntityId();
        } else if (blockEntity instanceof BossSpawnerBlock.BossSpawnerBlockEntity) {
            return ((BossSpawnerBlock.BossSpawnerBlockEntity) blockEntity).getSpawnEntityId();
        }
        // Block entities of any other type fall back to the pig id, and isEntityTag returns false
        // for them.
        return "minecraft:pig";
    }

    protected boolean isEntityTag(T blockEntity) {
        if (blockEntity instanceof ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity) {
            return ((ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity) blockEntity).isTag();
        } else if (blockEntity instanceof BossSpawnerBlock.BossSpawnerBlockEntity) {
            return ((BossSpawnerBlock.BossSpawnerBlockEntity) blockEntity).isTag();
        }
        return false;
    }
}
