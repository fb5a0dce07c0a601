package com.zenrobex.BossSpawner.Gui;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock;
import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Opens the edit screen of the spawner that a creative player right-clicks. Only the client
 * registers it, and only the client-side click opens a screen.
 */
public class SpawnerScreenOpener {
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!event.getLevel().f_46443_ || !event.getEntity().m_7500_()) return;

        BlockEntity blockEntity = event.getLevel().m_7702_(event.getPos());
        if (blockEntity instanceof BossSpawnerBlock.BossSpawnerBlockEntity) {
            Minecraft.m_91087_().m_91152_(new SpawnerEditScreen(event.getPos()));
        } else if (blockEntity instanceof ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity) {
            Minecraft.m_91087_().m_91152_(new ContinuousSpawnerEditScreen(event.getPos()));
        }
    }
}
