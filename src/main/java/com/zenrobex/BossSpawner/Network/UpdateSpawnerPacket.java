/*
 * Sends a boss spawner's entity choice and detection radius from client to server and applies them
 * there. encode and decode must keep the same field order. handle queues the change, checks the
 * sender and the block entity at the position, then calls the two setters.
 */
package com.zenrobex.BossSpawner.Network;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class UpdateSpawnerPacket {
    private final BlockPos pos;
    private final String entityId;
    private final boolean isTag;
    private final int detectionRadius;

    public UpdateSpawnerPacket(BlockPos pos, String entityId, boolean isTag, int detectionRadius) {
        this.pos = pos;
        this.entityId = entityId;
        this.isTag = isTag;
        this.detectionRadius = detectionRadius;
    }

    /**
     * Order is position, id, tag flag, radius; decode reads them back in exactly this order.
     */
    public static void encode(UpdateSpawnerPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130064_(msg.pos);
        buffer.m_130070_(msg.entityId);
        buffer.writeBoolean(msg.isTag);
        buffer.writeInt(msg.detectionRadius);
    }

    public static UpdateSpawnerPacket decode(FriendlyByteBuf buffer) {
        return new UpdateSpawnerPacket(
                buffer.m_130135_(),
                buffer.m_130277_(),
                buffer.readBoolean(),
                buffer.readInt()
        );
    }

    public static void handle(UpdateSpawnerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // getSender is null for packets arriving at the client, so this check also keeps the
        // change on the server side.
        ctx.get().enqueueWork(() -> {
            // Only a creative player within 8 blocks of the block's centre may change it, as only
            // such a player can open its edit screen.
            if (ctx.get().getSender() != null && ctx.get().getSender().m_7500_()
                    && ctx.get().getSender().m_20275_(msg.pos.m_123341_() + 0.5, msg.pos.m_123342_() + 0.5, msg.pos.m_123343_() + 0.5) <= 64.0) {
                // The level is taken from the sender, so only block entities in the player's own
                // level can be reached.
                Level level = ctx.get().getSender().m_9236_();
                BlockEntity blockEntity = level.m_7702_(msg.pos);
                // Any other kind of block entity, or none, at the position leaves the world
                // unchanged.
                if (blockEntity instanceof BossSpawnerBlock.BossSpawnerBlockEntity be) {
                    be.setSpawnEntity(msg.entityId, msg.isTag);
                    be.setDetectionRadius(msg.detectionRadius);
                }
            }
        });
        // Set before the queued work runs, whether or not the checks later pass.
        ctx.get().setPacketHandled(true);
    }
}
