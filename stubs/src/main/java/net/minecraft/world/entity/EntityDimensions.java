// Stand-in for Minecraft's net.minecraft.world.entity.EntityDimensions: only the height.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float f_20378_;

    public EntityDimensions(float height) {
        this.f_20378_ = height;
    }
}
