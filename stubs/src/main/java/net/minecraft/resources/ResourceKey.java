// Stand-in for Minecraft's net.minecraft.resources.ResourceKey, used here only as the key of a registry of T.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
