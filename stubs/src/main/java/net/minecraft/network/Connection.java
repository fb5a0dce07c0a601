// Stand-in for Minecraft's net.minecraft.network.Connection: a type only; the stand-in has no connections.
package net.minecraft.network;

public class Connection {
}
