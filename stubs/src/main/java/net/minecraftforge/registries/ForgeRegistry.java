// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry: values by id, in registration order.
package net.minecraftforge.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class ForgeRegistry<V> implements Iterable<V> {
    private final ResourceKey<V> registryKey;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    public ForgeRegistry(ResourceKey<V> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<V> getRegistryKey() {
        return registryKey;
    }

    public void register(ResourceLocation id, V value) {
        if (values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + registryKey);
        }
    }

    /** Null for an unknown id. */
    @Nullable
    public V getValue(ResourceLocation id) {
        // Unknown ids give null even in registries Forge defaults, such as items, where Forge
        // returns the default entry.
        return values.get(id);
    }

    @Override
    public Iterator<V> iterator() {
        return values.values().iterator();
    }
}
