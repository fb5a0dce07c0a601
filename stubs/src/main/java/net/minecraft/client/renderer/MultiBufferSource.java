// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: a type only, as nothing is drawn here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
