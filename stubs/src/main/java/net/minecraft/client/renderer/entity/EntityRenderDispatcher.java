// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher: keeps what it is asked to draw.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

public class EntityRenderDispatcher {
    /** An entity drawn, with the pose matrix at that moment. */
    public record Drawn(Entity entity, Matrix4f pose) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        drawn.add(new Drawn(entity, new Matrix4f(poseStack.pose()).translate((float) x, (float) y, (float) z)));
    }
}
