/*
 * Registers this mod's blocks and block items under the 'boss_spawner' namespace, pairing each
 * spawner block with an item that places it. Both blocks copy their properties from the same
 * vanilla block. Each item supplier looks up its block only when the registries fill, so the block
 * and item registers must both be attached before registration runs.
 */
package com.zenrobex.BossSpawner.Block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "boss_spawner");

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "boss_spawner");

    public static final RegistryObject<Block> BOSS_SPAWNER_BLOCK = BLOCKS.register("boss_spawner",
            () -> new BossSpawnerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50085_)));

    public static final RegistryObject<Item> BOSS_SPAWNER_ITEM = ITEMS.register("boss_spawner",
            () -> new BlockItem(BOSS_SPAWNER_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Block> CONTINUOUS_SPAWNER_BLOCK = BLOCKS.register("continuous_spawner",
            () -> new ContinuousSpawnerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50085_)));

    public static final RegistryObject<Item> CONTINUOUS_SPAWNER_ITEM = ITEMS.register("continuous_spawner",
            () -> new BlockItem(CONTINUOUS_SPAWNER_BLOCK.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
        // Both registers must be attached to the mod event bus during setup; otherwise the
        // registry objects stay empty and get() on them fails.
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
    }
}
