// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: the sound the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12018_ = new SoundEvent("f_12018_");
}
