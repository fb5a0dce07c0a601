// Stand-in for Minecraft's net.minecraft.world.entity.ExperienceOrb: an orb holding some experience.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        m_6034_(x, y, z);
        this.value = value;
    }

    /** The largest power of two not above the amount, so splitting an amount into orbs loses nothing. */
    public static int m_20782_(int amount) {
        return Integer.highestOneBit(amount);
    }

    public int getValue() {
        return value;
    }
}
