/*
 * Binds the shared spawner preview rendering to continuous spawner block entities, adding nothing
 * beyond BaseSpawnerRenderer.
 */
package com.zenrobex.BossSpawner.Renderer;

import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class ContinuousSpawnerRenderer extends BaseSpawnerRenderer<ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity> {
    public ContinuousSpawnerRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
