package com.zenrobex.BossSpawner;

import com.zenrobex.BossSpawner.Block.ModBlocks;
import com.zenrobex.BossSpawner.Block.ModCreativeModeTab;
import com.zenrobex.BossSpawner.Entity.ModBlockEntities;
import com.zenrobex.BossSpawner.Network.PacketHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Entry class. Attaches every register to the mod bus and opens the network channel in common
 * setup.
 */
@Mod("boss_spawner")
public class BossSpawner {
    public BossSpawner() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModCreativeModeTab.register(modEventBus);
        modEventBus.register(this);
        // BossSpawnerClient is only named inside the supplier, so a dedicated server never loads it.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> BossSpawnerClient.register(modEventBus));
    }

    @SubscribeEvent
    public void onCommonSetup(FMLCommonSetupEvent event) {
        PacketHandler.register();
    }
}
