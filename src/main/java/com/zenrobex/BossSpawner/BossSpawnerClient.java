package com.zenrobex.BossSpawner;

import com.zenrobex.BossSpawner.Entity.ModBlockEntities;
import com.zenrobex.BossSpawner.Gui.SpawnerScreenOpener;
import com.zenrobex.BossSpawner.Renderer.BossSpawnerRenderer;
import com.zenrobex.BossSpawner.Renderer.ContinuousSpawnerRenderer;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-only part of the mod: the renderers that show the configured entity inside each spawner,
 * and the opener of the edit screens.
 */
public class BossSpawnerClient {
    public static void register(IEventBus modEventBus) {
        modEventBus.register(BossSpawnerClient.class);
        MinecraftForge.EVENT_BUS.register(SpawnerScreenOpener.class);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.BOSS_SPAWNER.get(), BossSpawnerRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.CONTINUOUS_SPAWNER.get(), ContinuousSpawnerRenderer::new);
    }
}
