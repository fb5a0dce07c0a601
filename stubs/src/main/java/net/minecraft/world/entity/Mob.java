// Stand-in for Minecraft's net.minecraft.world.entity.Mob: remembers how it was spawned and where it faces.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Mob extends Entity {
    private MobSpawnType spawnType;
    private float yBodyRot;
    private float yHeadRot;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /**
     * Unlike Minecraft's, adds no follow-range modifier and rolls no left-handedness; it only
     * records the spawn type.
     */
    @Nullable
    public Object m_6518_(Level level, DifficultyInstance difficulty, MobSpawnType spawnType,
                          @Nullable Object spawnData, @Nullable CompoundTag tag) {
        this.spawnType = spawnType;
        return spawnData;
    }

    public MobSpawnType getSpawnType() {
        return spawnType;
    }

    public void m_5618_(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }
}
