/*
 * Runs both spawners on the server level tick by tick and checks what they produce: entities with
 * their type, position and spawn type, sounds, level events, particles and block removal. A boss
 * spawner fires once for a survival player in range and then removes itself. A continuous spawner
 * runs a set number of waves at a fixed interval and places entities on solid ground around it. It
 * waits while no player is near, resists survival breaking unless that is allowed, and keeps its
 * progress through saves. The helpers place and configure a spawner before adding the player.
 */
package com.zenrobex.BossSpawner;

import static org.junit.jupiter.api.Assertions.*;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock.BossSpawnerBlockEntity;
import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;
import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity;
import com.zenrobex.BossSpawner.Block.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class SpawnerTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /** A boss spawner set to the id, after one tick with a player at (playerX, 64, 0). */
    private static ServerLevel bossTick(String id, boolean isTag, double playerX, boolean creative) {
        ServerLevel level = TestGame.level(2);
        TestGame.place(level, ModBlocks.BOSS_SPAWNER_BLOCK.get(), POS);
        ((BossSpawnerBlockEntity) level.m_7702_(POS)).setSpawnEntity(id, isTag);
        TestGame.player(level, playerX, 64, 0, creative);
        level.tick();
        return level;
    }

    /**
     * Places a continuous spawner and sets a plain id (never a tag), the interval, the wave count
     * and the per-wave min and max; the detection radius and survival breaking keep their
     * defaults.
     */
    private static ContinuousSpawnerBlockEntity continuous(ServerLevel level, BlockPos pos, String id, int interval,
                                                           int waves, int min, int max) {
        TestGame.place(level, ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get(), pos);
        ContinuousSpawnerBlockEntity spawner = (ContinuousSpawnerBlockEntity) level.m_7702_(pos);
        spawner.setSpawnEntity(id, false);
        spawner.setSpawnInterval(interval);
        spawner.setWavesCount(waves);
        spawner.setMinSpawnPerWave(min);
        spawner.setMaxSpawnPerWave(max);
        return spawner;
    }

    @Test
    void bossSpawnerSpawnsOnceForASurvivalPlayerInRangeThenRemovesItself() {
        ServerLevel level = TestGame.level(2);
        TestGame.place(level, ModBlocks.BOSS_SPAWNER_BLOCK.get(), POS);
        BlockState state = level.m_8055_(POS);
        ((BossSpawnerBlockEntity) level.m_7702_(POS)).setSpawnEntity("minecraft:zombie", false);
        TestGame.player(level, 5, 64, 5, false);
        level.tick();
        // Two ticks still give one entity, so the spawner does not fire again.
        level.tick();

        Mob mob = (Mob) level.addedEntities.get(0);
        assertEquals(1, level.addedEntities.size());
        assertSame(EntityType.ZOMBIE, mob.getType());
        assertEquals(MobSpawnType.SPAWNER, mob.getSpawnType());
        // The mob stands at the block's horizontal centre, 1.2 above the block's base.
        assertEquals(List.of(0.5, 65.2, 0.5), List.of(mob.getX(), mob.getY(), mob.getZ()));
        assertEquals(SoundEvents.f_12018_, level.sounds.get(0).sound());
        // Exactly one level event, type 2001 carrying the id of the placed state, and only POS
        // removed; the client copy shows the removal too.
        assertEquals(List.of(new Level.LevelEvent(2001, POS, Block.m_49956_(state))), level.levelEvents);
        assertEquals(40, level.particles.size());
        assertEquals(List.of(POS), level.removedBlocks);
        assertTrue(level.client.m_8055_(POS).m_60795_());
    }

    @Test
    void bossSpawnerRules() {
        EntityType<?> member = bossTick("#minecraft:skeletons", true, 5, false).addedEntities.get(0).getType();
        assertTrue(List.of(EntityType.SKELETON, EntityType.STRAY, EntityType.WITHER_SKELETON).contains(member));
        // A tag with no members falls back to pig instead of spawning nothing.
        assertSame(EntityType.PIG, bossTick("#minecraft:no_members", true, 5, false).addedEntities.get(0).getType());

        // An unknown id spawns nothing and, unlike a successful spawn, leaves the block in place.
        ServerLevel unknown = bossTick("minecraft:unknown", false, 5, false);
        assertTrue(unknown.addedEntities.isEmpty());
        assertSame(ModBlocks.BOSS_SPAWNER_BLOCK.get(), unknown.m_8055_(POS).getBlock());

        // A creative player in range does not set the spawner off.
        assertTrue(bossTick("minecraft:zombie", false, 5, true).addedEntities.isEmpty());
        // Radius 10 is measured to the block's corner: 10 blocks west of it is in range, just over 10 east is not.
        assertEquals(1, bossTick("minecraft:zombie", false, -10, false).addedEntities.size());
        // Worked: from (-10, 0) the corner (0, 0) is exactly 10 away and counts, while the centre
        // would be 10.5 away; from (10.01, 0) the corner is 10.01 away and misses, although the
        // centre is only 9.51 away.
        assertTrue(bossTick("minecraft:zombie", false, 10.01, false).addedEntities.isEmpty());
    }

    @Test
    void continuousSpawnerRunsItsWavesOnSafeGroundThenRemovesItself() {
        ServerLevel level = TestGame.level(3);
        continuous(level, POS, "minecraft:zombie", 3, 4, 2, 3);
        TestGame.player(level, 4, 64, 0, false);
        // With interval 3 and 4 waves of 2 to 3, waves land on ticks 3, 6, 9 and 12, and every
        // other tick adds nothing.
        for (int tick = 1; tick <= 12; tick++) {
            int before = level.addedEntities.size();
            level.tick();
            int spawned = level.addedEntities.size() - before;
            assertTrue(tick % 3 == 0 ? spawned >= 2 && spawned <= 3 : spawned == 0, "tick " + tick + ": " + spawned);
        }
        for (Entity entity : level.addedEntities) {
            double distance = Math.hypot(entity.getX() - POS.x(), entity.getZ() - POS.z());
            // Distances are taken from the block's corner; each entity must also stand at the
            // spawner's height, over a non-air block at y 63.
            assertTrue(distance >= 1.5 - 0.15 * Math.sqrt(2) && distance <= 3.0, "distance " + distance);
            assertEquals(64, entity.getY());
            assertFalse(level.m_8055_(new BlockPos((int) Math.floor(entity.getX()), 63, (int) Math.floor(entity.getZ()))).m_60795_());
        }
        // After the last wave the block still stands; only the next tick removes it, with the same
        // level event type as the boss spawner.
        assertSame(ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get(), level.m_8055_(POS).getBlock());
        level.tick();
        assertEquals(List.of(POS), level.removedBlocks);
        assertEquals(2001, level.levelEvents.get(0).type());
    }

    @Test
    void continuousSpawnerPausesWithoutAPlayerAndFallsBackBesideItselfWithNoSafeSpot() {
        ServerLevel level = TestGame.level(4);
        BlockPos pos = new BlockPos(0, 80, 0);
        continuous(level, pos, "minecraft:zombie", 5, 3, 2, 2);
        ServerPlayer player = TestGame.player(level, 2, 80, 0, false);
        for (int i = 0; i < 3; i++) level.tick();
        player.m_6034_(30, 80, 0);
        for (int i = 0; i < 10; i++) level.tick();
        player.m_6034_(2, 80, 0);
        level.tick();
        // Worked: 3 ticks near the block plus 2 after returning make up the interval of 5, so the
        // ten ticks spent 30 blocks away did not advance the timer.
        assertTrue(level.addedEntities.isEmpty());
        level.tick();
        assertEquals(2, level.addedEntities.size());
        // Nothing but air around: each entity lands within 1 of the block at its height.
        for (Entity entity : level.addedEntities) {
            assertTrue(Math.abs(entity.getX()) <= 1 && Math.abs(entity.getZ()) <= 1);
            assertEquals(80, entity.getY());
        }
    }

    @Test
    void safeSpotsAtNegativeCoordinatesAreCheckedInTheColumnTheEntityLandsIn() {
        // Three seeds vary the random spot choice, and every seed must avoid the solid columns.
        for (long seed = 1; seed <= 3; seed++) {
            ServerLevel level = TestGame.level(seed);
            // Columns of even x are free above a floor at y 64; columns of odd x are solid up to y 70.
            level.fill(new BlockPos(-24, 60, -24), new BlockPos(-16, 64, -16), Blocks.STONE.defaultBlockState());
            for (int x = -23; x <= -17; x += 2) {
                level.fill(new BlockPos(x, 65, -24), new BlockPos(x, 70, -16), Blocks.STONE.defaultBlockState());
            }
            BlockPos pos = new BlockPos(-20, 64, -20);
            // Interval 1 with 4 per wave over ten ticks gives the 40 entities counted below.
            continuous(level, pos, "minecraft:pig", 1, 10, 4, 4);
            TestGame.player(level, -20, 65, -20, false);
            for (int i = 0; i < 10; i++) level.tick();

            assertEquals(40, level.addedEntities.size());
            for (Entity entity : level.addedEntities) {
                if (entity.getY() == pos.y()) continue; // the no-safe-spot fallback
                double x = entity.getX();
                // An entity spans 0.15 either side of its x, so it can touch two columns; it
                // passes if either edge lies in an even, free column. floorMod and floor keep this
                // right for negative x: at x -19.9 the edges floor to -21 and -20, and -20 is
                // even.
                assertTrue(Math.floorMod((int) Math.floor(x - 0.15), 2) == 0 || Math.floorMod((int) Math.floor(x + 0.15), 2) == 0,
                        "seed " + seed + ": entity at x " + x + " stands in a solid column");
            }
        }
    }

    @Test
    void continuousSpawnerResistsSurvivalBreakingUnlessAllowed() {
        ServerLevel level = TestGame.level(5);
        ContinuousSpawnerBlockEntity spawner = continuous(level, POS, "minecraft:pig", 20, 1, 1, 1);
        ContinuousSpawnerBlock block = (ContinuousSpawnerBlock) ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get();
        BlockState state = level.m_8055_(POS);
        // Both players stand well away, and the block methods below are called directly, without
        // any ticks.
        ServerPlayer survival = TestGame.player(level, 30, 64, 0, false);
        ServerPlayer creative = TestGame.player(level, 30, 64, 0, true);

        // Survival gets zero break progress, and the break call leaves the same block entity in
        // place and adds no level event.
        assertEquals(0.0F, block.m_5880_(state, survival, level, POS));
        block.m_5707_(level, POS, state, survival);
        assertSame(spawner, level.m_7702_(POS));
        assertTrue(level.levelEvents.isEmpty());

        // A creative player gets progress, and breaking adds one level event.
        assertTrue(block.m_5880_(state, creative, level, POS) > 0);
        block.m_5707_(level, POS, state, creative);
        assertEquals(1, level.levelEvents.size());

        // The allow flag is read from the block entity, so survival breaking works straight after
        // setting it.
        spawner.setCanSurvivalBreak(true);
        assertTrue(block.m_5880_(state, survival, level, POS) > 0);
        block.m_5707_(level, POS, state, survival);
        assertEquals(2, level.levelEvents.size());

        // A creative harvest adds no entities; a survival harvest drops orbs at the block centre
        // worth 15 to 43 in total.
        block.m_6240_(level, creative, POS, state, spawner, new ItemStack(Items.f_42007_));
        assertTrue(level.addedEntities.isEmpty());
        block.m_6240_(level, survival, POS, state, spawner, new ItemStack(Items.f_42007_));
        int experience = 0;
        for (Entity entity : level.addedEntities) {
            assertEquals(List.of(0.5, 64.5, 0.5), List.of(entity.getX(), entity.getY(), entity.getZ()));
            experience += ((ExperienceOrb) entity).getValue();
        }
        assertTrue(experience >= 15 && experience <= 43, "experience " + experience);
    }

    @Test
    void bothSpawnersKeepTheirSettingsThroughNbt() {
        ServerLevel level = TestGame.level(6);
        BlockPos bossPos = TestGame.place(level, ModBlocks.BOSS_SPAWNER_BLOCK.get(), new BlockPos(9, 64, 9));
        BossSpawnerBlockEntity boss = (BossSpawnerBlockEntity) level.m_7702_(bossPos);
        boss.setSpawnEntity("minecraft:skeletons", true);
        boss.setDetectionRadius(3);
        ContinuousSpawnerBlockEntity continuous = continuous(level, POS, "minecraft:zombie", 2, 3, 2, 5);
        continuous.setCanSurvivalBreak(true);
        TestGame.player(level, 2, 64, 0, false);
        // This first save comes before any tick, so the save below has to reflect the ticks'
        // progress.
        level.save();
        for (int i = 0; i < 3; i++) level.tick();

        // The ticks' progress reaches the level's next save.
        CompoundTag continuousTag = level.save().get(POS);
        // With interval 2, three ticks are one full wave plus one tick, read back as wave 1 and
        // timer 1.
        assertEquals(List.of(1, 1), List.of(continuousTag.m_128451_("CurrentWave"), continuousTag.m_128451_("SpawnTimer")));
        ContinuousSpawnerBlockEntity continuousCopy = new ContinuousSpawnerBlockEntity(POS, continuous.m_58900_());
        // Loading the saved tag and saving again gives the same tag, so every saved key is read
        // back.
        continuousCopy.m_142466_(continuousTag);
        assertEquals(continuousTag, continuousCopy.saveWithoutMetadata());
        BossSpawnerBlockEntity bossCopy = new BossSpawnerBlockEntity(bossPos, boss.m_58900_());
        bossCopy.m_142466_(boss.saveWithoutMetadata());
        // The id was set as a tag without '#' and comes back with '#' in front.
        assertEquals(List.of("#minecraft:skeletons", true, 3), List.of(bossCopy.getSpawnEntityId(), bossCopy.isTag(), bossCopy.getDetectionRadius()));

        // An empty tag resets every setting to empty, false or zero, rather than keeping earlier
        // values or restoring defaults such as 10 or pig.
        bossCopy.m_142466_(new CompoundTag());
        assertEquals(List.of("", false, 0), List.of(bossCopy.getSpawnEntityId(), bossCopy.isTag(), bossCopy.getDetectionRadius()));
        continuousCopy.m_142466_(new CompoundTag());
        assertEquals(List.of(0, 0, 0, 0, 0, false), List.of(continuousCopy.getDetectionRadius(), continuousCopy.getSpawnInterval(),
                continuousCopy.getWavesCount(), continuousCopy.getMinSpawnPerWave(), continuousCopy.getMaxSpawnPerWave(),
                continuousCopy.getCanSurvivalBreak()));
    }
}
