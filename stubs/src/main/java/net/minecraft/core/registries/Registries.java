// Stand-in for Minecraft's net.minecraft.core.registries.Registries: the keys of the registries used here.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Keys are typed by element here; Minecraft types each as a ResourceKey of a Registry of that
 * element.
 */
public class Registries {
    public static final ResourceKey<Block> BLOCK = new ResourceKey<>(new ResourceLocation("block"));
    public static final ResourceKey<Item> ITEM = new ResourceKey<>(new ResourceLocation("item"));
    public static final ResourceKey<BlockEntityType<?>> BLOCK_ENTITY_TYPE =
            new ResourceKey<>(new ResourceLocation("block_entity_type"));
    public static final ResourceKey<EntityType<?>> f_256939_ = new ResourceKey<>(new ResourceLocation("entity_type"));
    public static final ResourceKey<CreativeModeTab> f_279569_ =
            new ResourceKey<>(new ResourceLocation("creative_mode_tab"));
}
