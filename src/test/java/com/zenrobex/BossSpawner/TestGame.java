package com.zenrobex.BossSpawner;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

/**
 * Loads the mod once, as the game does, and builds fresh levels for each test.
 */
final class TestGame {
    static final Minecraft MINECRAFT = Minecraft.m_91087_();

    static {
        try {
            FMLModContainer.load(BossSpawner.class, Dist.CLIENT);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A server level with a stone floor at y 63 from -10 to 10, whose client copy is the one the client shows. */
    static ServerLevel level(long seed) {
        ServerLevel level = new ServerLevel(seed);
        level.fill(new BlockPos(-10, 63, -10), new BlockPos(10, 63, 10), Blocks.STONE.defaultBlockState());
        MINECRAFT.f_91073_ = level.client;
        MINECRAFT.m_91152_(null);
        return level;
    }

    static BlockPos place(ServerLevel level, Block block, BlockPos pos) {
        level.m_7731_(pos, block.defaultBlockState(), 3);
        return pos;
    }

    /** The player at this client, standing at the given point. */
    static ServerPlayer player(ServerLevel level, double x, double y, double z, boolean creative) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(x, y, z);
        player.setCreative(creative);
        MINECRAFT.player = player;
        return player;
    }
}
