// Stand-in for Forge's net.minecraftforge.fml.javafmlmod.FMLModContainer: builds a @Mod class and runs its loading events.
package net.minecraftforge.fml.javafmlmod;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class FMLModContainer {
    /**
     * Constructs the mod with a new mod bus, fires registration in the game's order (blocks, items, block entity
     * types, creative tabs), then common setup, then, on a client, the renderer registration.
     */
    public static void load(Class<?> modClass, Dist dist) throws ReflectiveOperationException {
        if (!modClass.isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException(modClass + " is not annotated with @Mod");
        }
        FMLEnvironment.dist = dist;
        IEventBus modEventBus = new EventBus();
        FMLJavaModLoadingContext.begin(modEventBus);
        modClass.getConstructor().newInstance();
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modEventBus.post(new RegisterEvent(registry));
        }
        modEventBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modEventBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }
}
