// Stand-in for Minecraft's net.minecraft.world.level.block.Block: one state a block, and what a player's breaking calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Block {
    private final BlockBehaviour.Properties properties;
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public BlockBehaviour.Properties properties() {
        return properties;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public static int m_49956_(BlockState state) {
        return state.id();
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** Plays the breaking effects (level event 2001) before the block goes. */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        level.m_46796_(2001, pos, m_49956_(state));
    }

    /** The share of the block one tick of mining takes off, as with the right tool. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        return 1.0F / properties.destroyTime / 30.0F;
    }

    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state,
                        @Nullable BlockEntity blockEntity, ItemStack tool) {
    }
}
