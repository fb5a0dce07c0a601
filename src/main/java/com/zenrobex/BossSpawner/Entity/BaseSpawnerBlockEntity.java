/*
 * Abstract block entity shared by the spawner blocks. Subclasses must supply getSpawnEntityId, and
 * clientTick scatters decorative particles around the block. Each clientTick call makes three
 * independent random checks, so one call can spawn anywhere from zero to three particles, each
 * placed on a ring around the block's centre.
 */
package com.zenrobex.BossSpawner.Entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseSpawnerBlockEntity extends BlockEntity {
    public BaseSpawnerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Returns the configured entity identifier; the edit screens call it on their block entities
     * to prefill the entity field.
     */
    public abstract String getSpawnEntityId();

    protected void clientTick(Level level, BlockPos pos, BlockState state) {
        // Everything below is skipped when level.f_46443_ is false.
        if (!level.f_46443_) return;

        // The 0.5 offsets move the ring's centre to the middle of the block instead of its corner.
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;

        // 生成粒子效果
        if (level.f_46441_.m_188501_() < 0.3f) {
            // Scaling the draw by 2π and taking sin and cos puts the particle on a circle of the
            // given radius; an angle of π/2 gives offsetX 0.4 and offsetZ about 0.
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double radius = 0.4;
            double offsetX = Math.sin(angle) * radius;
            double offsetZ = Math.cos(angle) * radius;
            // The vertical offset only adds height, so a draw of 0.5 raises this particle 0.2
            // above the centre.
            double offsetY = level.f_46441_.m_188500_() * 0.4;

            level.m_7106_(ParticleTypes.f_123744_,
                    x + offsetX, y + offsetY, z + offsetZ,
                    0, 0, 0);
        }

        // 第二种粒子
        if (level.f_46441_.m_188501_() < 0.2f) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double radius = 0.35;
            double offsetX = Math.sin(angle) * radius;
            double offsetZ = Math.cos(angle) * radius;
            double offsetY = level.f_46441_.m_188500_() * 0.35;

            level.m_7106_(ParticleTypes.f_123762_,
                    x + offsetX, y + offsetY, z + offsetZ,
                    0, 0, 0);
        }

        // 散落的粒子
        if (level.f_46441_.m_188501_() < 0.15f) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            // The radius varies per particle here: 0.35 plus a tenth of a draw, so a draw of 0.5
            // gives 0.4.
            double radius = 0.35 + level.f_46441_.m_188500_() * 0.1;
            double offsetX = Math.sin(angle) * radius;
            double offsetZ = Math.cos(angle) * radius;
            // Subtracting 0.25 spreads these particles around the block's middle; a draw of 0.2
            // gives -0.15, below centre, unlike the two rings above.
            double offsetY = level.f_46441_.m_188500_() * 0.5 - 0.25;

            // One more draw below 0.5 picks the first particle type, otherwise the second, so this
            // scattered particle reuses the type of one of the two earlier rings.
            if (level.f_46441_.m_188501_() < 0.5f) {
                level.m_7106_(ParticleTypes.f_123744_,
                        x + offsetX, y + offsetY, z + offsetZ,
                        0, 0, 0);
            } else {
                level.m_7106_(ParticleTypes.f_123762_,
                        x + offsetX, y + offsetY, z + offsetZ,
                        0, 0, 0);
            }
        }
    }
}
