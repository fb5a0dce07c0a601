/*
 * Defines a block whose block entity holds a spawn target (an entity id, or a tag name marked with
 * a leading '#') and a detection radius, and acts on the server when a qualifying player comes
 * within that radius. It resolves the target to one entity type, places a new entity above the
 * block, plays sound, level-event and particle effects, then makes a final call on its own
 * position. All three settings share one NBT layout (SpawnEntity, IsTag, DetectionRadius) for
 * saving, loading, the update tag and the data packet. The setters normalize or clamp input, mark
 * the entity changed and push a block update.
 */
package com.zenrobex.BossSpawner.Block;

import com.zenrobex.BossSpawner.Entity.BaseSpawnerBlockEntity;
import com.zenrobex.BossSpawner.Entity.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class BossSpawnerBlock extends BaseEntityBlock {

    public BossSpawnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BossSpawnerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is only built for the BOSS_SPAWNER type, which is what makes the cast inside
        // the lambda hold.
        return m_152132_(type,
                ModBlockEntities.BOSS_SPAWNER.get(),
                (level1, pos, state1, blockEntity) -> BossSpawnerBlockEntity.tick(level1, pos, state1, (BossSpawnerBlockEntity) blockEntity));
    }

    public static class BossSpawnerBlockEntity extends BaseSpawnerBlockEntity {
        private String spawnEntityId = "minecraft:pig";  // 默认值
        /**
         * False means spawnEntityId is one registry id; true means it names a tag whose entries
         * are sampled at spawn time.
         */
        private boolean isTag = false;
        /**
         * Player distance is measured against this value squared; the setter keeps it in 1..64.
         */
        private int detectionRadius = 10;

        public BossSpawnerBlockEntity(BlockPos pos, BlockState state) {
            super(ModBlockEntities.BOSS_SPAWNER.get(), pos, state);
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // These keys must match those written in m_183515_ and m_5995_, or saved values and
            // the client copy stop lining up.
            this.spawnEntityId = tag.m_128461_("SpawnEntity");
            this.isTag = tag.m_128471_("IsTag");
            this.detectionRadius = tag.m_128451_("DetectionRadius");
        }

        @Override
        protected void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128359_("SpawnEntity", this.spawnEntityId);
            tag.m_128379_("IsTag", this.isTag);
            tag.m_128405_("DetectionRadius", this.detectionRadius);
        }

        @Override
        public CompoundTag m_5995_() {
            CompoundTag tag = super.m_5995_();
            tag.m_128359_("SpawnEntity", this.spawnEntityId);
            tag.m_128379_("IsTag", this.isTag);
            tag.m_128405_("DetectionRadius", this.detectionRadius);
            return tag;
        }

        @Override
        public void handleUpdateTag(CompoundTag tag) {
            super.handleUpdateTag(tag);
            this.spawnEntityId = tag.m_128461_("SpawnEntity");
            this.isTag = tag.m_128471_("IsTag");
            this.detectionRadius = tag.m_128451_("DetectionRadius");
        }

        public net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket getUpdatePacket() {
            return net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket.m_195640_(this);
        }

        @Override
        public void onDataPacket(net.minecraft.network.Connection net, net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket pkt) {
            // The packet's tag uses the save keys, so it goes straight through the full load
            // method.
            m_142466_(pkt.m_131708_());
        }

        /**
         * Keeps the '#' prefix in step with the flag: ("minecraft:raiders", true) stores
         * "#minecraft:raiders", and ("#minecraft:pig", false) stores "minecraft:pig".
         */
        public void setSpawnEntity(String entityIdOrTag, boolean isTag) {
            if (isTag) {
                if (!entityIdOrTag.startsWith("#")) {
                    this.spawnEntityId = "#" + entityIdOrTag;
                } else {
                    this.spawnEntityId = entityIdOrTag;
                }
            } else {
                if (entityIdOrTag.startsWith("#")) {
                    this.spawnEntityId = entityIdOrTag.substring(1);
                } else {
                    this.spawnEntityId = entityIdOrTag;
                }
            }
            this.isTag = isTag;
            m_6596_();
            updateBlock();
        }


        public void setDetectionRadius(int radius) {
            // Clamps to 1..64, so 0 becomes 1 and 100 becomes 64.
            this.detectionRadius = Math.min(Math.max(radius, 1), 64);
            m_6596_();
            updateBlock();
        }

        private void updateBlock() {
            // Skipped while no level is attached, so the setters can run before placement.
            if (this.f_58857_ != null) {
                // Old and new state are identical, so the block itself does not change; the call,
                // with flags 3, serves to send the block entity data out.
                this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
            }
        }

        @Override
        public String getSpawnEntityId() {
            return spawnEntityId;
        }

        public boolean isTag() {
            return isTag;
        }

        public int getDetectionRadius() {
            return detectionRadius;
        }

        @Nullable
        private EntityType<?> getEntityType(ServerLevel serverLevel) {
            // A plain id may give null from the registry, which tick treats as nothing to spawn.
            if (!isTag) {
                return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(spawnEntityId));
            }

            String tagId = spawnEntityId;
            // Stored tag values carry '#', which is not part of the tag name, so it is stripped
            // first.
            if (tagId.startsWith("#")) {
                tagId = tagId.substring(1);
            }

            TagKey<EntityType<?>> tagKey = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(tagId));
            List<EntityType<?>> validEntities = new ArrayList<>();

            for (EntityType<?> entityType : ForgeRegistries.ENTITY_TYPES) {
                if (entityType.m_204039_(tagKey)) {
                    validEntities.add(entityType);
                }
            }

            // An unknown or empty tag falls back to the pig instead of returning null.
            if (validEntities.isEmpty()) {
                return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft:pig"));
            }

            // Uniform pick: with three matching types each has a one-in-three chance per spawn.
            return validEntities.get(new Random().nextInt(validEntities.size()));
        }

        public static void tick(Level level, BlockPos pos, BlockState state, BossSpawnerBlockEntity spawner) {
            // When level.f_46443_ is true the work goes to clientTick and none of the spawning
            // below runs.
            if (level.f_46443_) {
                spawner.clientTick(level, pos, state);
                return;
            }

            ServerLevel serverLevel = (ServerLevel) level;

            // Squared to compare with the squared distance from m_20275_: radius 10 gives 100, so
            // a player about 9.9 blocks away counts and one 10.1 away does not.
            double detectionRange = Math.pow(spawner.detectionRadius, 2);
            // Players for whom f_8941_.m_9295_() is true are skipped; one remaining player in
            // range is enough.
            boolean playerInRange = serverLevel.m_6907_().stream()
                    .anyMatch(player -> !player.f_8941_.m_9295_() &&
                            player.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) <= detectionRange);

            if (playerInRange) {
                EntityType<?> entityType = spawner.getEntityType(serverLevel);

                if (entityType != null) {
                    // Creation can yield null, in which case the effects and the final call are
                    // all skipped.
                    Entity entityToSpawn = entityType.m_20615_(level);
                    if (entityToSpawn != null) {
                        // Centres the entity over the block and lifts it 1.2 above the block's
                        // lower corner.
                        entityToSpawn.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5);
                        // Random yaw from 0 up to 360 degrees; the Mob branch copies this value
                        // into two further setters.
                        entityToSpawn.m_146922_(level.f_46441_.m_188501_() * 360.0F);

                        if (entityToSpawn instanceof Mob mob) {
                            mob.m_5618_(mob.m_146908_());
                            mob.m_5616_(mob.m_146908_());
                            // Only Mob instances get this call, once the position is set.
                            mob.m_6518_(serverLevel, level.m_6436_(pos), MobSpawnType.SPAWNER, null, null);
                        }

                        level.m_7967_(entityToSpawn);

                        level.m_5594_(null, pos,
                                SoundEvents.f_12018_,
                                SoundSource.BLOCKS, 1.0F,
                                0.9F + level.f_46441_.m_188501_() * 0.2F);

                        // Block.m_49956_ supplies the state id as event data, tying event 2001 to
                        // this block's own state.
                        level.m_46796_(2001, pos, Block.m_49956_(state));

                        // Twenty random points inside the block's unit cube, each getting one
                        // particle of each of two types, forty in all.
                        for (int i = 0; i < 20; ++i) {
                            double x = pos.m_123341_() + level.f_46441_.m_188500_();
                            double y = pos.m_123342_() + level.f_46441_.m_188500_();
                            double z = pos.m_123343_() + level.f_46441_.m_188500_();
                            serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 1, 0, 0, 0, 0);
                            serverLevel.m_8767_(ParticleTypes.f_123744_, x, y, z, 1, 0, 0, 0, 0);
                        }

                        // Reached only after a successful spawn; otherwise the block tries again
                        // on each tick while a player stays in range.
                        level.m_7471_(pos, false);
                    }
                }
            }
        }

        @Override
        public Packet m_58483_() {
            // Delegates so both packet routes return the same packet.
            return this.getUpdatePacket();
        }
    }
}
