// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode: the player's game mode.
package net.minecraft.server.level;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean m_9295_() {
        return player.m_7500_();
    }
}
