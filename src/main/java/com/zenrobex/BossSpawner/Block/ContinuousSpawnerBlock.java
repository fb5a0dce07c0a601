/*
 * Defines a spawner block whose block entity spawns batches of a set entity type, or a random
 * member of an entity-type tag, every few ticks while a player is in range, and removes itself
 * after the set number of waves. The block part renders as a model and provides the ticker. It
 * stops survival players from breaking the block unless the entity allows it, and drops experience
 * when a survival player does break it. The block entity saves its settings and progress through
 * one save method, which is used for chunk saves, the client sync tag and update packets, so each
 * setter marks the entity changed and pushes a block update for clients. Each server tick runs the
 * wave logic. Placement searches a ring around the block for a standing spot and falls back to a
 * point beside the block if none is found.
 */
package com.zenrobex.BossSpawner.Block;

import com.zenrobex.BossSpawner.Entity.BaseSpawnerBlockEntity;
import com.zenrobex.BossSpawner.Entity.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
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

public class ContinuousSpawnerBlock extends BaseEntityBlock {
    public ContinuousSpawnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ContinuousSpawnerBlockEntity(pos, state);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // A survival player with survival breaking disabled gets the block state written back with
        // flag 3, which notifies neighbours and clients, so the client shows the block restored.
        // The early return skips the superclass handling.
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof ContinuousSpawnerBlockEntity spawner) {
            if (!player.m_7500_() && !spawner.getCanSurvivalBreak()) {
                level.m_7731_(pos, state, 3);
                return;
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof ContinuousSpawnerBlockEntity spawner) {
            // Zero progress means a survival player's digging never advances, so the block can't
            // be mined unless the entity's flag allows it. Creative players are never checked
            // here.
            if (!player.m_7500_() && !spawner.getCanSurvivalBreak()) {
                return 0.0F;
            }
        }
        return super.m_5880_(state, player, level, pos);
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        super.m_6240_(level, player, pos, state, blockEntity, tool);
        // Experience drops only on the server and only for non-creative players. nextInt(29) gives
        // 0 to 28, so the total is 15 to 43; for example, a roll of 10 gives 25.
        if (!level.f_46443_ && !player.m_7500_()) {
            int exp = 15 + level.f_46441_.m_188503_(29);
            m_49805_((ServerLevel) level, pos, exp);
        }
    }

    /**
     * Each pass takes the orb value the game picks for the remaining amount, which never exceeds
     * it, and subtracts that value until nothing is left. An amount of zero or less spawns no
     * orbs. Orbs appear at the block centre.
     */
    public void m_49805_(ServerLevel level, BlockPos pos, int amount) {
        while (amount > 0) {
            int orbValue = ExperienceOrb.m_20782_(amount);
            amount -= orbValue;
            level.m_7967_(new ExperienceOrb(level,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5, orbValue));
        }
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker is returned only when the requested type is this mod's continuous-spawner type,
        // and the cast inside the lambda relies on that match.
        return m_152132_(type, ModBlockEntities.CONTINUOUS_SPAWNER.get(),
                (level1, pos, state1, blockEntity) -> ContinuousSpawnerBlockEntity.tick(level1, pos, state1, (ContinuousSpawnerBlockEntity) blockEntity));
    }

    public static class ContinuousSpawnerBlockEntity extends BaseSpawnerBlockEntity {
        /**
         * Holds an entity id, or a tag id with a leading '#' when isTag is set. setSpawnEntity
         * keeps that prefix in line with isTag.
         */
        private String spawnEntityId = "minecraft:pig";
        private boolean isTag = false;
        private int detectionRadius = 10;
        private int spawnInterval = 20;
        private int wavesCount = 1;
        private int minSpawnPerWave = 1;
        private int maxSpawnPerWave = 1;
        /**
         * currentWave counts finished waves. spawnTimer counts ticks during which a player was in
         * range.
         */
        private int currentWave = 0;
        private int spawnTimer = 0;
        private int spawnCounter = 0;
        private boolean canSurvivalBreak = false;

        public ContinuousSpawnerBlockEntity(BlockPos pos, BlockState state) {
            super(ModBlockEntities.CONTINUOUS_SPAWNER.get(), pos, state);
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            // Keys missing from the tag come back as 0, false or an empty string, not as the field
            // initialisers above.
            super.m_142466_(tag);
            this.spawnEntityId = tag.m_128461_("SpawnEntity");
            this.isTag = tag.m_128471_("IsTag");
            this.detectionRadius = tag.m_128451_("DetectionRadius");
            this.spawnInterval = tag.m_128451_("SpawnInterval");
            this.wavesCount = tag.m_128451_("WavesCount");
            this.minSpawnPerWave = tag.m_128451_("MinSpawnPerWave");
            this.maxSpawnPerWave = tag.m_128451_("MaxSpawnPerWave");
            this.currentWave = tag.m_128451_("CurrentWave");
            this.spawnTimer = tag.m_128451_("SpawnTimer");
            this.spawnCounter = tag.m_128451_("SpawnCounter");
            this.canSurvivalBreak = tag.m_128471_("CanSurvivalBreak");
        }

        @Override
        protected void m_183515_(CompoundTag tag) {
            // Key names must match the ones read in the load override, because this same method
            // also fills the client sync tag.
            super.m_183515_(tag);
            tag.m_128359_("SpawnEntity", this.spawnEntityId);
            tag.m_128379_("IsTag", this.isTag);
            tag.m_128405_("DetectionRadius", this.detectionRadius);
            tag.m_128405_("SpawnInterval", this.spawnInterval);
            tag.m_128405_("WavesCount", this.wavesCount);
            tag.m_128405_("MinSpawnPerWave", this.minSpawnPerWave);
            tag.m_128405_("MaxSpawnPerWave", this.maxSpawnPerWave);
            tag.m_128405_("CurrentWave", this.currentWave);
            tag.m_128405_("SpawnTimer", this.spawnTimer);
            tag.m_128405_("SpawnCounter", this.spawnCounter);
            tag.m_128379_("CanSurvivalBreak", this.canSurvivalBreak);
        }

        @Override
        public CompoundTag m_5995_() {
            // The sync tag carries the full saved state, so a client loading the chunk receives
            // both settings and wave progress.
            CompoundTag tag = super.m_5995_();
            m_183515_(tag);
            return tag;
        }

        @Override
        public void handleUpdateTag(CompoundTag tag) {
            super.handleUpdateTag(tag);
            m_142466_(tag);
        }

        public ClientboundBlockEntityDataPacket getUpdatePacket() {
            return ClientboundBlockEntityDataPacket.m_195640_(this);
        }

        @Override
        public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
            m_142466_(pkt.m_131708_());
        }

        @Override
        public String getSpawnEntityId() { return spawnEntityId; }
        public boolean isTag() { return isTag; }
        public int getDetectionRadius() { return detectionRadius; }
        public int getSpawnInterval() { return spawnInterval; }
        public int getWavesCount() { return wavesCount; }
        public int getMinSpawnPerWave() { return minSpawnPerWave; }
        public int getMaxSpawnPerWave() { return maxSpawnPerWave; }
        public boolean getCanSurvivalBreak() { return canSurvivalBreak; }

        /**
         * Normalises the '#' prefix. With isTag true, 'mod:group' becomes '#mod:group'; with
         * false, '#mod:group' becomes 'mod:group'.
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
            // Clamped to 1 to 64, so 0 becomes 1 and 100 becomes 64.
            this.detectionRadius = Math.min(Math.max(radius, 1), 64);
            m_6596_();
            updateBlock();
        }

        public void setSpawnInterval(int interval) {
            // Kept at 1 or more so the timer comparison in tick can be reached. There is no upper
            // bound.
            this.spawnInterval = Math.max(interval, 1);
            m_6596_();
            updateBlock();
        }

        public void setWavesCount(int count) {
            this.wavesCount = Math.max(count, 1);
            m_6596_();
            updateBlock();
        }

        public void setMinSpawnPerWave(int count) {
            // Clamped to 1 to 64 but not checked against max. If min ends up above max, tick
            // spawns exactly min per wave.
            this.minSpawnPerWave = Math.min(Math.max(count, 1), 64);
            m_6596_();
            updateBlock();
        }

        public void setMaxSpawnPerWave(int count) {
            // Raised to at least the current min and capped at 64, so set min before max. For
            // example, with min 5, asking for max 3 stores 5.
            this.maxSpawnPerWave = Math.min(Math.max(count, this.minSpawnPerWave), 64);
            m_6596_();
            updateBlock();
        }

        public void setCanSurvivalBreak(boolean canBreak) {
            this.canSurvivalBreak = canBreak;
            m_6596_();
            updateBlock();
        }

        private void updateBlock() {
            if (this.f_58857_ != null) {
                // Resends the unchanged state with flag 3 so clients receive the update packet
                // with the new values. Nothing is sent before the entity has a level.
                this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
            }
        }

        /**
         * A plain id goes straight to the registry lookup. A tag scans every registered entity
         * type for membership and picks one at random on each call, so one wave can mix types. A
         * tag with no members falls back to pig.
         */
        private EntityType<?> getEntityType(ServerLevel serverLevel) {
            if (!this.isTag) {
                return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(this.spawnEntityId));
            }

            String tagId = this.spawnEntityId;
            if (tagId.startsWith("#")) {
                tagId = tagId.substring(1);
            }

            TagKey<EntityType<?>> tagKey = TagKey.m_203882_(
                    Registries.f_256939_,
                    new ResourceLocation(tagId)
            );

            List<EntityType<?>> validEntities = new ArrayList<>();
            for (EntityType<?> entityType : ForgeRegistries.ENTITY_TYPES) {
                if (entityType.m_204039_(tagKey)) {
                    validEntities.add(entityType);
                }
            }

            if (validEntities.isEmpty()) {
                return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft:pig"));
            }

            return validEntities.get(serverLevel.m_213780_().m_188503_(validEntities.size()));
        }

        public static void tick(Level level, BlockPos pos, BlockState state, ContinuousSpawnerBlockEntity spawner) {
            if (level.f_46443_) {
                spawner.clientTick(level, pos, state);
                return;
            }

            ServerLevel serverLevel = (ServerLevel) level;
            // After the final wave the block is removed on the next server tick, not on the same
            // tick.
            if (spawner.currentWave >= spawner.wavesCount) {
                destroyBlock(level, pos, state);
                return;
            }

            // Squared distances are compared to avoid a square root; a radius of 10 gives 100. The
            // distance is measured to the block's corner coordinates, and a game-mode check
            // filters which players count.
            double detectionRange = Math.pow(spawner.detectionRadius, 2);
            boolean playerInRange = serverLevel.m_6907_().stream()
                    .anyMatch(player ->
                            !player.f_8941_.m_9295_() &&
                                    player.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) <= detectionRange
                    );

            if (playerInRange) {
                // The timer advances only while someone is in range, so leaving pauses progress
                // rather than resetting it.
                spawner.spawnTimer++;

                if (spawner.spawnTimer >= spawner.spawnInterval) {
                    spawner.spawnTimer = 0;
                    // The count is min plus nextInt(max - min + 1), inclusive at both ends; min 2
                    // and max 5 give 2 to 5.
                    int spawnCount = spawner.minSpawnPerWave;
                    if (spawner.maxSpawnPerWave > spawner.minSpawnPerWave) {
                        spawnCount += serverLevel.f_46441_.m_188503_(spawner.maxSpawnPerWave - spawner.minSpawnPerWave + 1);
                    }

                    for (int i = 0; i < spawnCount; i++) {
                        spawnEntity(serverLevel, pos, spawner);
                    }

                    // A wave counts as done once each of its spawns has been attempted, even if
                    // some produced nothing.
                    spawner.currentWave++;
                }
                // Timer and wave progress are saved with the chunk only when marked changed.
                spawner.m_6596_();
            }
        }

        private static void spawnEntity(ServerLevel level, BlockPos pos, ContinuousSpawnerBlockEntity spawner) {
            EntityType<?> entityType = spawner.getEntityType(level);
            // A type that doesn't resolve, or can't create an entity, makes this spawn a silent
            // no-op.
            if (entityType == null) return;

            Entity entityToSpawn = entityType.m_20615_(level);
            if (entityToSpawn != null) {
                double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                double minDistance = 1.5;
                double maxDistance = 3.0;
                BlockPos finalPos = null;
                double finalX = 0;
                double finalY = 0;
                double finalZ = 0;

                // Try random points in a ring around the spawner, scanning a few blocks up and down for a safe spot
                for (int attempts = 0; attempts < 15; attempts++) {
                    // Each try turns up to 90 degrees either side of one shared base angle and
                    // picks a distance of 1.5 to 3 blocks. Heights are scanned from +2 down to -2
                    // and the first safe one is taken, so higher spots win.
                    double tryAngle = angle + (level.f_46441_.m_188500_() - 0.5) * Math.PI;
                    double distance = minDistance + level.f_46441_.m_188500_() * (maxDistance - minDistance);

                    double tryX = pos.m_123341_() + Math.cos(tryAngle) * distance;
                    double tryZ = pos.m_123343_() + Math.sin(tryAngle) * distance;

                    for (int y = 2; y >= -2; y--) {
                        // Flooring before the int cast keeps negative coordinates in the right
                        // block: -0.4 floors to -1, while a plain cast would give 0.
                        BlockPos checkPos = new BlockPos((int)Math.floor(tryX), pos.m_123342_() + y, (int)Math.floor(tryZ));
                        if (isSafeSpawnLocation(level, checkPos, entityType)) {
                            finalPos = checkPos;
                            finalX = tryX;
                            finalY = checkPos.m_123342_();
                            finalZ = tryZ;
                            break;
                        }
                    }

                    if (finalPos != null) break;
                }

                if (finalPos != null) {
                    // A jitter of up to ±0.15 is added only if the point then stays within 3
                    // blocks horizontally of the block's corner coordinates.
                    double offsetX = (level.f_46441_.m_188500_() - 0.5) * 0.3;
                    double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 0.3;

                    double finalDistance = Math.sqrt(Math.pow(finalX + offsetX - pos.m_123341_(), 2) +
                            Math.pow(finalZ + offsetZ - pos.m_123343_(), 2));
                    if (finalDistance <= maxDistance) {
                        finalX += offsetX;
                        finalZ += offsetZ;
                    }

                    // Y is the bottom of the checked block, so the entity stands on the solid
                    // block below it.
                    entityToSpawn.m_6034_(finalX, finalY, finalZ);
                    entityToSpawn.m_146922_(level.f_46441_.m_188501_() * 360.0F);

                    if (entityToSpawn instanceof Mob mob) {
                        // Body and head turn to match the random yaw so the whole mob faces one
                        // way.
                        mob.m_5618_(mob.m_146908_());
                        mob.m_5616_(mob.m_146908_());
                        // Finalized once placed, with the difficulty at the spawner position.
                        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWNER, null, null);
                    }

                    level.m_7967_(entityToSpawn);
                    spawnParticleCloud(level, finalX, finalY, finalZ);
                } else {
                    // Fallback when all 15 tries fail: a random point within one block of the
                    // block's corner, at the block's own height, with no safety check.
                    double safeX = pos.m_123341_() + (level.f_46441_.m_188500_() * 2.0 - 1.0);
                    double safeZ = pos.m_123343_() + (level.f_46441_.m_188500_() * 2.0 - 1.0);
                    entityToSpawn.m_6034_(safeX, pos.m_123342_(), safeZ);
                    entityToSpawn.m_146922_(level.f_46441_.m_188501_() * 360.0F);

                    if (entityToSpawn instanceof Mob mob) {
                        mob.m_5618_(mob.m_146908_());
                        mob.m_5616_(mob.m_146908_());
                        // Finalized once placed, with the difficulty at the spawner position.
                        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWNER, null, null);
                    }

                    level.m_7967_(entityToSpawn);
                    spawnParticleCloud(level, safeX, pos.m_123342_(), safeZ);
                }
            }
        }

        /**
         * A spot is safe when the block below is anything but air, fluids included, and each block
         * from the spot up to the rounded-up entity height is air. For example, a 1.95-tall entity
         * checks 2 blocks.
         */
        private static boolean isSafeSpawnLocation(Level level, BlockPos pos, EntityType<?> entityType) {
            double entityHeight = entityType.m_20680_().f_20378_;
            int heightCheck = (int) Math.ceil(entityHeight);

            if (level.m_8055_(pos.m_7495_()).m_60795_()) {
                return false;
            }

            for (int y = 0; y < heightCheck; y++) {
                BlockPos checkPos = pos.m_6630_(y);
                if (!level.m_8055_(checkPos).m_60795_()) {
                    return false;
                }
            }

            return true;
        }

        private static void spawnParticleCloud(ServerLevel level, double x, double y, double z) {
            // Sends 5 to 7 particles. Each is placed up to 0.25 blocks sideways and up to 0.5
            // blocks above the point, with small random extra values passed alongside.
            int particleCount = 5 + level.f_46441_.m_188503_(3);
            for (int i = 0; i < particleCount; i++) {
                double spreadFactor = 0.5;
                double dx = x + (level.f_46441_.m_188500_() - 0.5) * spreadFactor;
                double dy = y + level.f_46441_.m_188500_() * spreadFactor;
                double dz = z + (level.f_46441_.m_188500_() - 0.5) * spreadFactor;

                double speedFactor = 0.02;
                double speedX = (level.f_46441_.m_188500_() - 0.5) * speedFactor;
                double speedY = level.f_46441_.m_188500_() * speedFactor;
                double speedZ = (level.f_46441_.m_188500_() - 0.5) * speedFactor;

                level.m_8767_(ParticleTypes.f_123760_,
                        dx, dy, dz,
                        1,
                        speedX, speedY, speedZ,
                        0.0
                );
            }
        }

        private static void destroyBlock(Level level, BlockPos pos, BlockState state) {
            // The sound pitch ranges from 0.9 to 1.1. The level event gets the state's id.
            // Removing the block this way skips the player break path, so no experience drops.
            level.m_5594_(null, pos, SoundEvents.f_12018_, SoundSource.BLOCKS,
                    1.0F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
            level.m_46796_(2001, pos, Block.m_49956_(state));
            level.m_7471_(pos, false);
        }

        @Override
        public Packet m_58483_() {
            // Returns the same packet as getUpdatePacket, so both paths send the full saved state.
            return getUpdatePacket();
        }
    }
}
