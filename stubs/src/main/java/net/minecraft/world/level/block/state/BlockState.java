// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: a block's one state, with a numeric id.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private static int nextId;
    private final Block block;
    private final int id = nextId++;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public int id() {
        return id;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }
}
