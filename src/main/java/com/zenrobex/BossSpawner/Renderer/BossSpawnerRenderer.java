/*
 * Binds the shared spawner preview rendering to boss spawner block entities; all of its behaviour
 * comes from BaseSpawnerRenderer.
 */
package com.zenrobex.BossSpawner.Renderer;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class BossSpawnerRenderer extends BaseSpawnerRenderer<BossSpawnerBlock.BossSpawnerBlockEntity> {
    public BossSpawnerRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
