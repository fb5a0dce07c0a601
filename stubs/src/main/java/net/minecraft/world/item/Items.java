// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla item the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42007_ = new Item(new Item.Properties());
}
