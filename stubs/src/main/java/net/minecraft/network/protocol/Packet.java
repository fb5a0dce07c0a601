// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: a type only.
package net.minecraft.network.protocol;

public interface Packet {
}
