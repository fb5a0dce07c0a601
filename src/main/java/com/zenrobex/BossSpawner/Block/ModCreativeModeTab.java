/*
 * Registers one creative tab under the 'boss_spawner' namespace, with a vanilla item as its icon
 * and a title from the translation key below, listing both spawner blocks from ModBlocks. The
 * contents lambda runs when the tab is built, after registration, so the block registry objects
 * hold values by then.
 */
package com.zenrobex.BossSpawner.Block;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTab {
    /**
     * The language file must define this key, or the raw key appears as the tab title.
     */
    public static final String BOSS_SPAWNER_TAB_STRING = "creativetab.boss_spawner_tab";

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "boss_spawner");

    public static final RegistryObject<CreativeModeTab> BOSS_SPAWNER_TAB = CREATIVE_MODE_TABS.register("boss_spawner_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(Items.f_42007_))
                    .m_257941_(Component.m_237115_(BOSS_SPAWNER_TAB_STRING))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in the tab in the order they are added here.
                        output.m_246342_(new ItemStack(ModBlocks.BOSS_SPAWNER_BLOCK.get()));
                        output.m_246342_(new ItemStack(ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get()));
                    })
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
