// Stand-in for Minecraft's net.minecraft.world.level.Level: blocks, block entities, ticking, and what was done to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Level implements BlockGetter {
    public record Sound(BlockPos pos, SoundEvent sound, float volume, float pitch) {
    }

    public record LevelEvent(int type, BlockPos pos, int data) {
    }

    public record Particle(ParticleOptions type, double x, double y, double z) {
    }

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private long gameTime;
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> unsaved = new LinkedHashSet<>();

    // What was done to this level, in order.
    public final List<Entity> addedEntities = new ArrayList<>();
    public final List<BlockPos> removedBlocks = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    public Level(boolean clientSide, long seed) {
        this.f_46443_ = clientSide;
        this.f_46441_ = new RandomSource(seed);
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public long m_46467_() {
        return gameTime;
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blockStates.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Setting the state a position already holds changes nothing. A new block entity block gets its block entity. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: unlike Minecraft, no neighbour, shape or client updates follow
        // the change.
        if (m_8055_(pos) == state) {
            return false;
        }
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) {
            old.setRemoved();
        }
        blockStates.put(pos, state);
        if (state.getBlock() instanceof BaseEntityBlock block) {
            BlockEntity blockEntity = block.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    /** Sets every position of the box between the two corners, both included. */
    public void fill(BlockPos from, BlockPos to, BlockState state) {
        for (int x = from.x(); x <= to.x(); x++) {
            for (int y = from.y(); y <= to.y(); y++) {
                for (int z = from.z(); z <= to.z(); z++) {
                    m_7731_(new BlockPos(x, y, z), state, 3);
                }
            }
        }
    }

    /**
     * Always leaves air and ignores isMoving, where Minecraft leaves a waterlogged block's fluid
     * behind.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        boolean removed = m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
        if (removed) {
            removedBlocks.add(pos);
        }
        return removed;
    }

    public void blockEntityChanged(BlockPos pos) {
        unsaved.add(pos);
    }

    /** Writes the block entities marked changed since the last save, as the game writes only unsaved chunks. */
    public Map<BlockPos, CompoundTag> save() {
        Map<BlockPos, CompoundTag> saved = new LinkedHashMap<>();
        for (BlockPos pos : unsaved) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null) {
                saved.put(pos, blockEntity.saveWithoutMetadata());
            }
        }
        unsaved.clear();
        return saved;
    }

    /**
     * Does nothing here; on a server, Minecraft sends the block change to clients watching the
     * chunk.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_7967_(Entity entity) {
        return addedEntities.add(entity);
    }

    /**
     * Only records the sound; Minecraft's server plays it to nearby players other than the given
     * one.
     */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(pos, sound, volume, pitch));
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, pos, data));
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(type, x, y, z));
    }

    /**
     * Ignores the position, unlike Minecraft, whose value depends on difficulty, time and the
     * chunk's inhabited time.
     */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    /** One game tick: each block entity runs its block's ticker, then the game time advances. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            if (!blockEntity.m_58901_() && state.getBlock() instanceof BaseEntityBlock block) {
                // The ticker is looked up on every tick, where Minecraft fetches it once when the
                // block entity is set up.
                BlockEntityTicker ticker = block.m_142354_(this, state, blockEntity.getType());
                if (ticker != null) {
                    ticker.m_155252_(this, blockEntity.getBlockPos(), state, blockEntity);
                }
            }
        }
        gameTime++;
    }
}
