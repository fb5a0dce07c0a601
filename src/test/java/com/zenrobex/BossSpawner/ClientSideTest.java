/*
 * Covers the client half of the spawners: the particles that the client level's ticks add, and the
 * block entity renderer that draws the configured entity turning inside the block. Both tests
 * place blocks and set values through the server level, then act only on its client copy, so they
 * also depend on those changes reaching the client.
 */
package com.zenrobex.BossSpawner;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zenrobex.BossSpawner.Block.BossSpawnerBlock.BossSpawnerBlockEntity;
import com.zenrobex.BossSpawner.Block.ModBlocks;
import com.zenrobex.BossSpawner.Entity.ModBlockEntities;

import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientSideTest {
    @Test
    void clientTicksOfEitherSpawnerAddBothParticleKindsAroundTheBlockCentre() {
        ServerLevel level = TestGame.level(7);
        BlockPos boss = TestGame.place(level, ModBlocks.BOSS_SPAWNER_BLOCK.get(), new BlockPos(0, 64, 0));
        BlockPos continuous = TestGame.place(level, ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get(), new BlockPos(5, 64, 0));
        // A hundred client ticks give enough random draws that both particle kinds are expected to
        // show up at each block.
        for (int i = 0; i < 100; i++) level.client.tick();

        int aroundEither = 0;
        for (BlockPos pos : List.of(boss, continuous)) {
            // A particle counts for a block when it lies within 0.45 horizontally of the block
            // centre (x + 0.5, z + 0.5); the blocks are 5 apart, so no particle can count for
            // both.
            List<Level.Particle> around = level.client.particles.stream()
                    .filter(p -> Math.hypot(p.x() - pos.x() - 0.5, p.z() - pos.z() - 0.5) <= 0.45).toList();
            assertEquals(Set.of(ParticleTypes.f_123744_, ParticleTypes.f_123762_),
                    Set.copyOf(around.stream().map(Level.Particle::type).toList()));
            assertTrue(around.stream().allMatch(p -> p.y() >= pos.y() + 0.25 && p.y() <= pos.y() + 0.9));
            aroundEither += around.size();
        }
        // Together with the per-block filters, this shows that every client particle lies near one
        // of the two blocks and that the server level gets none.
        assertEquals(level.client.particles.size(), aroundEither);
        assertTrue(level.particles.isEmpty());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void rendererSpinsTheConfiguredEntityAndCyclesThroughATagsMembers() {
        ServerLevel level = TestGame.level(8);
        BlockPos pos = TestGame.place(level, ModBlocks.BOSS_SPAWNER_BLOCK.get(), new BlockPos(0, 64, 0));
        BossSpawnerBlockEntity server = (BossSpawnerBlockEntity) level.m_7702_(pos);
        server.setSpawnEntity("minecraft:zombie", false);
        BlockEntity client = level.client.m_7702_(pos);
        BlockEntityRenderer renderer = TestGame.MINECRAFT.blockEntityRenderers.get(ModBlockEntities.BOSS_SPAWNER.get());
        EntityRenderDispatcher dispatcher = TestGame.MINECRAFT.m_91290_();
        // The pose checked below expects the turn reached after these seven ticks, 70 degrees at
        // partial tick 0.
        for (int i = 0; i < 7; i++) level.client.tick();

        renderer.m_6922_(client, 0.0F, new PoseStack(), null, 0, 0);
        // The renderer passes the entity to the dispatcher, which records each draw; the last
        // record is the one this call made.
        EntityRenderDispatcher.Drawn drawn = dispatcher.drawn.get(dispatcher.drawn.size() - 1);
        assertSame(EntityType.ZOMBIE, drawn.entity().getType());
        // Expected pose: move to the block's horizontal centre, turn about the vertical axis, then
        // halve the size, compared within 1e-5 per element.
        Matrix4f expected = new Matrix4f().translate(0.5F, 0.0F, 0.5F).rotateY((float) Math.toRadians(70)).scale(0.5F);
        assertTrue(expected.equals(drawn.pose(), 1e-5F), drawn.pose().toString());

        // The tag is set on the server block entity, so the client copy rendered below has to pick
        // up the change.
        server.setSpawnEntity("#minecraft:skeletons", true);
        for (EntityType<?> member : List.of(EntityType.STRAY, EntityType.WITHER_SKELETON, EntityType.SKELETON)) {
            // Each 40 ticks of game time show the next member.
            while (level.client.m_46467_() % 40 != 0) level.client.tick();
            renderer.m_6922_(client, 0.0F, new PoseStack(), null, 0, 0);
            assertSame(member, dispatcher.drawn.get(dispatcher.drawn.size() - 1).entity().getType());
            // Moving one tick past the multiple of 40 makes the next while loop run on to the
            // following boundary instead of rendering the same member again.
            level.client.tick();
        }
    }
}
