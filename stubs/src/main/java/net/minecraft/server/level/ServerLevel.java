// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the server's level, mirrored into one client level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** The client's copy of this level: blocks set or removed here are set or removed there too. */
    public final Level client;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(long seed) {
        super(false, seed);
        this.client = new Level(true, seed);
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
                       double xDist, double yDist, double zDist, double speed) {
        for (int i = 0; i < count; i++) {
            particles.add(new Particle(type, x, y, z));
        }
        return count;
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.m_7731_(pos, state, flags);
        if (changed) {
            client.m_7731_(pos, state, flags);
        }
        return changed;
    }

    /** Hands the block entity's update packet to the client's block entity at the same position. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = m_7702_(pos);
        BlockEntity clientBlockEntity = client.m_7702_(pos);
        if (blockEntity != null && clientBlockEntity != null
                && blockEntity.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
            clientBlockEntity.onDataPacket(null, packet);
        }
    }
}
