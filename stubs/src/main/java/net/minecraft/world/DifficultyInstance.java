// Stand-in for Minecraft's net.minecraft.world.DifficultyInstance: a type only.
package net.minecraft.world;

public class DifficultyInstance {
}
