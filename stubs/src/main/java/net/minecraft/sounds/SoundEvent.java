// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent: a sound, known by its name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
