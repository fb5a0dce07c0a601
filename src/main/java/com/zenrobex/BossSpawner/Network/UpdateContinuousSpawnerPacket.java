/*
 * Carries a continuous spawner's full settings from the client to the server and applies them
 * there. encode writes the fields in a fixed order, and decode reads them back in that same order
 * into the constructor. handle then queues work that checks the sender and the block entity at the
 * position, and pushes each value through the spawner's setters.
 */
package com.zenrobex.BossSpawner.Network;

import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Immutable once built; all nine values are set only by the constructor.
 */
public class UpdateContinuousSpawnerPacket {
    private final BlockPos pos;
    private final String entityId;
    private final boolean isTag;
    private final int radius;
    private final int interval;
    private final int wavesCount;
    private final int minSpawnPerWave;
    private final int maxSpawnPerWave;
    private final boolean canSurvivalBreak;

    public UpdateContinuousSpawnerPacket(BlockPos pos, String entityId, boolean isTag, int radius,
                                         int interval, int wavesCount, int minSpawnPerWave,
                                         int maxSpawnPerWave, boolean canSurvivalBreak) {
        this.pos = pos;
        this.entityId = entityId;
        this.isTag = isTag;
        this.radius = radius;
        this.interval = interval;
        this.wavesCount = wavesCount;
        this.minSpawnPerWave = minSpawnPerWave;
        this.maxSpawnPerWave = maxSpawnPerWave;
        this.canSurvivalBreak = canSurvivalBreak;
    }

    /**
     * The write order here must match the read order in decode field for field. Swapping two int
     * writes would silently swap, say, radius and interval on the server.
     */
    public static void encode(UpdateContinuousSpawnerPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.entityId);
        buf.writeBoolean(msg.isTag);
        buf.writeInt(msg.radius);
        buf.writeInt(msg.interval);
        buf.writeInt(msg.wavesCount);
        buf.writeInt(msg.minSpawnPerWave);
        buf.writeInt(msg.maxSpawnPerWave);
        buf.writeBoolean(msg.canSurvivalBreak);
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads happen in exactly the
     * parameter order, which mirrors encode.
     */
    public static UpdateContinuousSpawnerPacket decode(FriendlyByteBuf buf) {
        return new UpdateContinuousSpawnerPacket(
                buf.m_130135_(),
                buf.m_130277_(),
                buf.readBoolean(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readBoolean()
        );
    }

    public static void handle(UpdateContinuousSpawnerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The lambda runs later on the thread that owns the game state rather than on the network
        // thread, so the block entity is only touched there.
        ctx.get().enqueueWork(() -> {
            // A copy of this packet that arrives on the client is ignored entirely.
            if (ctx.get().getDirection().getReceptionSide().isServer()) {
                ServerPlayer player = ctx.get().getSender();
                // Only a creative player within 8 blocks of the block's centre may change it, as
                // only such a player can open its edit screen.
                if (player != null && player.m_9236_() != null && player.m_7500_()
                        && player.m_20275_(msg.pos.m_123341_() + 0.5, msg.pos.m_123342_() + 0.5, msg.pos.m_123343_() + 0.5) <= 64.0) {
                    // If the position holds no block entity or a different kind, the instanceof
                    // test fails and nothing is changed.
                    BlockEntity blockEntity = player.m_9236_().m_7702_(msg.pos);
                    if (blockEntity instanceof ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity spawner) {
                        // Each decoded value is handed to its setter as received, in this fixed
                        // order.
                        spawner.setSpawnEntity(msg.entityId, msg.isTag);
                        spawner.setDetectionRadius(msg.radius);
                        spawner.setSpawnInterval(msg.interval);
                        spawner.setWavesCount(msg.wavesCount);
                        spawner.setMinSpawnPerWave(msg.minSpawnPerWave);
                        spawner.setMaxSpawnPerWave(msg.maxSpawnPerWave);
                        spawner.setCanSurvivalBreak(msg.canSurvivalBreak);
                    }
                }
            }
        });
        // Marked handled at once, before the queued work has run, so the outcome of the checks is
        // never reported back to the sender.
        ctx.get().setPacketHandled(true);
    }
}
