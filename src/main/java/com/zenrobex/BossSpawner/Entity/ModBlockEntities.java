/*
 * Declares the mod's block entity types in a Forge deferred register under the boss_spawner
 * namespace, one for each spawner block. Each entry's supplier pairs a block entity constructor
 * with a block from ModBlocks. The suppliers run only when the register fires, so the ModBlocks
 * entries are resolved at that point, not when this class loads.
 */
package com.zenrobex.BossSpawner.Entity;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock;
import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;
import com.zenrobex.BossSpawner.Block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * The holders below stay empty until this register has run, so get() on them must wait until
     * then.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "boss_spawner");

    public static final RegistryObject<BlockEntityType<BossSpawnerBlock.BossSpawnerBlockEntity>> BOSS_SPAWNER =
            BLOCK_ENTITIES.register("boss_spawner", () -> BlockEntityType.Builder
                    .m_155273_(BossSpawnerBlock.BossSpawnerBlockEntity::new,
                            ModBlocks.BOSS_SPAWNER_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity>> CONTINUOUS_SPAWNER =
            BLOCK_ENTITIES.register("continuous_spawner", () -> BlockEntityType.Builder
                    .m_155273_(ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity::new,
                            ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get())
                    .m_58966_(null));
}
