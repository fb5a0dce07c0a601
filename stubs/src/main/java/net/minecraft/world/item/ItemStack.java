// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: one item; a block stands for its item.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public ItemStack(Block block) {
        this(BlockItem.BY_BLOCK.get(block));
    }

    public Item getItem() {
        return item;
    }
}
