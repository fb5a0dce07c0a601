// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: the particle kinds the mod uses.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions("f_123744_");
    public static final ParticleOptions f_123762_ = new ParticleOptions("f_123762_");
    public static final ParticleOptions f_123760_ = new ParticleOptions("f_123760_");
}
