// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: air, stone and the vanilla spawner.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(new BlockBehaviour.Properties(0.0F));
    public static final Block STONE = new Block(new BlockBehaviour.Properties(1.5F));
    public static final Block f_50085_ = new Block(new BlockBehaviour.Properties(5.0F));
}
