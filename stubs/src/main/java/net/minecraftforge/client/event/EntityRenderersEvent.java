// Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent: renderers are made as they register.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                                                                       BlockEntityRendererProvider<T> provider) {
            // Forge only stores the provider; Minecraft builds renderers later, on resource
            // reload.
            Minecraft.m_91087_().blockEntityRenderers.put(type, provider.m_173570_(new BlockEntityRendererProvider.Context()));
        }
    }
}
