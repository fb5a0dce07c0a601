/*
 * Drives the two edit screens the way a player would: a right-click event opens a screen, text
 * goes into its fields, and the first button sends the settings. Each test then reads the server
 * block entity to see what arrived. Further tests check that both packets survive encoding, that
 * the server ignores packets sent to the wrong kind of spawner or by an unfit player, and that
 * client copies mirror the server's settings. The helpers share the test game's single screen
 * slot, so a test reads it right after the action that sets it.
 */
package com.zenrobex.BossSpawner;

import static org.junit.jupiter.api.Assertions.*;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock.BossSpawnerBlockEntity;
import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity;
import com.zenrobex.BossSpawner.Block.ModBlocks;
import com.zenrobex.BossSpawner.Gui.ContinuousSpawnerEditScreen;
import com.zenrobex.BossSpawner.Gui.SpawnerEditScreen;
import com.zenrobex.BossSpawner.Network.PacketHandler;
import com.zenrobex.BossSpawner.Network.UpdateContinuousSpawnerPacket;
import com.zenrobex.BossSpawner.Network.UpdateSpawnerPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class EditScreenTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Returns whatever screen is open after the click, or null if none opened.
     */
    private static Screen rightClick(ServerLevel level, ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, level.client, POS));
        return TestGame.MINECRAFT.screen;
    }

    /**
     * Text fields in the screen's widget order, which is the order the tests index by.
     */
    private static List<EditBox> fields(Screen screen) {
        return screen.widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    /**
     * Clears the field with the first call and then inserts the text, so any filter on insertion
     * applies just as it would to typing.
     */
    private static void type(EditBox field, String text) {
        field.m_94144_("");
        field.insertText(text);
    }

    /**
     * Clicks the first widget of the given kind, and fails if the screen has none.
     */
    private static void click(Screen screen, Class<?> kind) {
        screen.widgets().stream().filter(kind::isInstance).findFirst().orElseThrow().onClick();
    }

    @Test
    void bossScreenOpensForCreativeOnlyPrefillsFromTheClientAndSendsTheTypedSettings() {
        ServerLevel level = TestGame.level(1);
        ServerPlayer player = TestGame.player(level, 2, 64, 0, false);
        TestGame.place(level, ModBlocks.BOSS_SPAWNER_BLOCK.get(), POS);
        BossSpawnerBlockEntity server = (BossSpawnerBlockEntity) level.m_7702_(POS);
        ((BossSpawnerBlockEntity) level.client.m_7702_(POS)).setSpawnEntity("minecraft:zombie", false);

        // The player starts in survival, so no screen opens. The client copy was set to zombie
        // without touching the server block entity, so the prefill checked below can only come
        // from the client.
        assertNull(rightClick(level, player));

        player.setCreative(true);
        Screen screen = rightClick(level, player);
        assertInstanceOf(SpawnerEditScreen.class, screen);
        // Fields are prefilled from the client block entity: the id set only there, and the
        // default detection radius of 10.
        assertEquals(List.of("minecraft:zombie", "10"), fields(screen).stream().map(EditBox::m_94155_).toList());

        type(fields(screen).get(0), "#minecraft:skeletons");
        type(fields(screen).get(1), "100");
        click(screen, Button.class);
        // A leading '#' is kept in the id and marks it as a tag; the radius typed as 100 arrives
        // as 64; sending also closes the screen.
        assertEquals("#minecraft:skeletons", server.getSpawnEntityId());
        assertTrue(server.isTag());
        assertEquals(64, server.getDetectionRadius());
        assertNull(TestGame.MINECRAFT.screen);

        screen = rightClick(level, player);
        // An emptied radius field sends the default of 10, not 0 and not the previous 64.
        type(fields(screen).get(1), "");
        click(screen, Button.class);
        assertEquals(10, server.getDetectionRadius());
    }

    @Test
    void continuousScreenSendsEveryFieldAndTheCheckbox() {
        ServerLevel level = TestGame.level(1);
        ServerPlayer player = TestGame.player(level, 2, 64, 0, true);
        TestGame.place(level, ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get(), POS);
        ContinuousSpawnerBlockEntity server = (ContinuousSpawnerBlockEntity) level.m_7702_(POS);

        Screen screen = rightClick(level, player);
        assertInstanceOf(ContinuousSpawnerEditScreen.class, screen);
        List<EditBox> fields = fields(screen);
        // Defaults of a fresh continuous spawner, in field order: id, detection radius, interval,
        // waves, and min and max per wave.
        assertEquals(List.of("minecraft:pig", "10", "20", "1", "1", "1"), fields.stream().map(EditBox::m_94155_).toList());

        // Letters, a leading 0 and 65 are refused as they are typed; a max below the min is raised to it.
        type(fields.get(0), "#minecraft:skeletons");
        // Worked: "3x2" keeps 3 and 2 and gives 32. "0x65" keeps only 6, because the leading 0,
        // the x and the 5 that would make 65 are refused. The max "2y" shows 2, below the min of
        // 6, and it is raised to 6 only in what gets sent.
        type(fields.get(1), "3x2");
        type(fields.get(2), "7a");
        type(fields.get(3), "4b");
        type(fields.get(4), "0x65");
        type(fields.get(5), "2y");
        assertEquals(List.of("32", "7", "4", "6", "2"), fields.subList(1, 6).stream().map(EditBox::m_94155_).toList());
        // One click ticks the checkbox, which arrives as survival breaking allowed.
        click(screen, Checkbox.class);
        click(screen, Button.class);

        assertEquals("#minecraft:skeletons", server.getSpawnEntityId());
        assertTrue(server.isTag());
        assertEquals(32, server.getDetectionRadius());
        assertEquals(7, server.getSpawnInterval());
        assertEquals(4, server.getWavesCount());
        assertEquals(6, server.getMinSpawnPerWave());
        assertEquals(6, server.getMaxSpawnPerWave());
        assertTrue(server.getCanSurvivalBreak());
        assertNull(TestGame.MINECRAFT.screen);
    }

    /** Encoding the decoded message gives the same bytes again. */
    private static <M> void assertSurvivesEncoding(M message, BiConsumer<M, FriendlyByteBuf> encode,
                                                   Function<FriendlyByteBuf, M> decode) {
        // Encodes once, decodes a copy of those bytes and encodes the result again; equal buffers
        // show that decode reads every field encode writes, in the same order and width.
        ByteBuf bytes = Unpooled.buffer();
        encode.accept(message, new FriendlyByteBuf(bytes));
        ByteBuf again = Unpooled.buffer();
        // Decoding reads from a copy, so the first buffer's readable bytes stay intact for the
        // comparison below.
        encode.accept(decode.apply(new FriendlyByteBuf(bytes.copy())), new FriendlyByteBuf(again));
        assertEquals(bytes, again);
    }

    @Test
    void packetsSurviveEncodingAndChangeOnlyTheirKindOfSpawnerForANearbyCreativePlayer() {
        // A negative coordinate, a tag id and non-default numbers put every field through its
        // encoding.
        assertSurvivesEncoding(new UpdateSpawnerPacket(new BlockPos(-3, 70, 9), "#minecraft:skeletons", true, 12),
                UpdateSpawnerPacket::encode, UpdateSpawnerPacket::decode);
        assertSurvivesEncoding(new UpdateContinuousSpawnerPacket(new BlockPos(-3, 70, 9), "minecraft:zombie", false, 12, 30, 5, 2, 7, true),
                UpdateContinuousSpawnerPacket::encode, UpdateContinuousSpawnerPacket::decode);

        ServerLevel level = TestGame.level(1);
        ServerPlayer player = TestGame.player(level, 2, 64, 0, true);
        BlockPos bossPos = TestGame.place(level, ModBlocks.BOSS_SPAWNER_BLOCK.get(), new BlockPos(1, 64, 1));
        BlockPos continuousPos = TestGame.place(level, ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get(), new BlockPos(2, 64, 2));
        // Whole saved tags are compared, so any changed setting or counter shows up.
        var bossBefore = level.m_7702_(bossPos).saveWithoutMetadata();
        var continuousBefore = level.m_7702_(continuousPos).saveWithoutMetadata();
        // Each packet is aimed at the other kind of spawner and must change nothing there.
        PacketHandler.getInstance().sendToServer(new UpdateSpawnerPacket(continuousPos, "minecraft:zombie", false, 30));
        PacketHandler.getInstance().sendToServer(
                new UpdateContinuousSpawnerPacket(bossPos, "minecraft:zombie", false, 30, 5, 5, 5, 5, true));
        // A survival player beside the blocks, or a creative one more than 8 blocks off, changes neither.
        for (boolean creative : new boolean[] {false, true}) {
            player.setCreative(creative);
            player.m_6034_(creative ? 12 : 2, 64, 0);
            PacketHandler.getInstance().sendToServer(new UpdateSpawnerPacket(bossPos, "minecraft:zombie", false, 30));
            PacketHandler.getInstance().sendToServer(
                    new UpdateContinuousSpawnerPacket(continuousPos, "minecraft:zombie", false, 30, 5, 5, 5, 5, true));
        }
        assertEquals(bossBefore, level.m_7702_(bossPos).saveWithoutMetadata());
        assertEquals(continuousBefore, level.m_7702_(continuousPos).saveWithoutMetadata());
    }

    @Test
    void clientBlockEntitiesFollowTheServersSettings() {
        ServerLevel level = TestGame.level(1);
        BlockPos bossPos = TestGame.place(level, ModBlocks.BOSS_SPAWNER_BLOCK.get(), new BlockPos(1, 64, 1));
        BlockPos continuousPos = TestGame.place(level, ModBlocks.CONTINUOUS_SPAWNER_BLOCK.get(), new BlockPos(2, 64, 2));
        BossSpawnerBlockEntity boss = (BossSpawnerBlockEntity) level.m_7702_(bossPos);
        ContinuousSpawnerBlockEntity continuous = (ContinuousSpawnerBlockEntity) level.m_7702_(continuousPos);
        // The setters are called only on the server block entities; the client copies must match
        // without any further step.
        boss.setSpawnEntity("minecraft:zombie", true);
        boss.setDetectionRadius(30);
        continuous.setSpawnEntity("minecraft:stray", false);
        continuous.setWavesCount(3);
        continuous.setCanSurvivalBreak(true);

        // Equal saved tags mean every setting reached the client copy.
        assertEquals(boss.saveWithoutMetadata(), level.client.m_7702_(bossPos).saveWithoutMetadata());
        assertEquals(continuous.saveWithoutMetadata(), level.client.m_7702_(continuousPos).saveWithoutMetadata());

        // A fresh block entity fed only the update tag must save the same tag, so the update tag
        // carries every saved field.
        BossSpawnerBlockEntity bossCopy = new BossSpawnerBlockEntity(bossPos, boss.m_58900_());
        bossCopy.handleUpdateTag(boss.m_5995_());
        assertEquals(boss.saveWithoutMetadata(), bossCopy.saveWithoutMetadata());
        ContinuousSpawnerBlockEntity continuousCopy = new ContinuousSpawnerBlockEntity(continuousPos, continuous.m_58900_());
        continuousCopy.handleUpdateTag(continuous.m_5995_());
        assertEquals(continuous.saveWithoutMetadata(), continuousCopy.saveWithoutMetadata());
    }
}
