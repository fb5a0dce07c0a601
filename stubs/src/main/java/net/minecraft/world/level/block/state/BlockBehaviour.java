// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: only its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    public static class Properties {
        public final float destroyTime;

        public Properties(float destroyTime) {
            this.destroyTime = destroyTime;
        }

        /**
         * Copies destroy time only; Minecraft copies every property.
         */
        public static Properties m_60926_(Block block) {
            return new Properties(block.properties().destroyTime);
        }
    }
}
