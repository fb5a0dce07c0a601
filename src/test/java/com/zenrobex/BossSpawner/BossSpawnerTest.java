/*
 * Loads the mod through the test game and checks what that load left behind: both blocks, their
 * block items, block entity types that each accept only their own block, the creative tab holding
 * the two items in order, a network channel that takes both packet kinds, and one renderer per
 * block entity type. Everything is looked up by registry name, so a changed id fails here.
 */
package com.zenrobex.BossSpawner;

import static org.junit.jupiter.api.Assertions.*;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock;
import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;
import com.zenrobex.BossSpawner.Entity.ModBlockEntities;
import com.zenrobex.BossSpawner.Network.PacketHandler;
import com.zenrobex.BossSpawner.Network.UpdateContinuousSpawnerPacket;
import com.zenrobex.BossSpawner.Network.UpdateSpawnerPacket;
import com.zenrobex.BossSpawner.Renderer.BossSpawnerRenderer;
import com.zenrobex.BossSpawner.Renderer.ContinuousSpawnerRenderer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class BossSpawnerTest {
    @Test
    void loadingTheModRegistersBlocksItemsBlockEntityTypesTabChannelAndRenderers() {
        // Only the side effects of building a level and a player are used here; none of the checks
        // below reads them back.
        TestGame.player(TestGame.level(1), 0, 64, 0, true);

        Block boss = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("boss_spawner:boss_spawner"));
        Block continuous = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("boss_spawner:continuous_spawner"));
        assertInstanceOf(BossSpawnerBlock.class, boss);
        assertInstanceOf(ContinuousSpawnerBlock.class, continuous);

        Item bossItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("boss_spawner:boss_spawner"));
        Item continuousItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("boss_spawner:continuous_spawner"));
        // Each item must be the block item of the block with the same name, not just some item
        // that happens to have that id.
        assertSame(boss, ((BlockItem) bossItem).getBlock());
        assertSame(continuous, ((BlockItem) continuousItem).getBlock());

        BlockEntityType<?> bossType = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("boss_spawner:boss_spawner"));
        BlockEntityType<?> continuousType = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("boss_spawner:continuous_spawner"));
        assertSame(ModBlockEntities.BOSS_SPAWNER.get(), bossType);
        assertSame(ModBlockEntities.CONTINUOUS_SPAWNER.get(), continuousType);
        // Each type is checked against both blocks' default states, so a type bound to the wrong
        // block, or to both, fails.
        assertTrue(bossType.isValid(boss.defaultBlockState()));
        assertFalse(bossType.isValid(continuous.defaultBlockState()));
        assertTrue(continuousType.isValid(continuous.defaultBlockState()));
        assertFalse(continuousType.isValid(boss.defaultBlockState()));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(new ResourceLocation("boss_spawner:boss_spawner_tab"));
        // The tab must list exactly these two items with the boss spawner first; a third item or a
        // swapped order fails.
        assertEquals(List.of(bossItem, continuousItem), tab.displayItems().stream().map(ItemStack::getItem).toList());

        // Nothing is placed at this position in this test, so the two sends only show that the
        // channel knows both packet kinds and that handling them does not throw.
        BlockPos nowhere = new BlockPos(0, 80, 0);
        assertDoesNotThrow(() -> PacketHandler.getInstance().sendToServer(new UpdateSpawnerPacket(nowhere, "minecraft:pig", false, 10)));
        assertDoesNotThrow(() -> PacketHandler.getInstance().sendToServer(
                new UpdateContinuousSpawnerPacket(nowhere, "minecraft:pig", false, 10, 20, 1, 1, 1, false)));

        // Renderers are looked up by the registered type objects, which ties the client
        // registration to the same types the registry holds.
        assertInstanceOf(BossSpawnerRenderer.class, TestGame.MINECRAFT.blockEntityRenderers.get(bossType));
        assertInstanceOf(ContinuousSpawnerRenderer.class, TestGame.MINECRAFT.blockEntityRenderers.get(continuousType));
    }
}
