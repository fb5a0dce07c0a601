// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: a player in survival or creative.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private boolean creative;

    public Player(Level level) {
        super(null, level);
    }

    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }
}
