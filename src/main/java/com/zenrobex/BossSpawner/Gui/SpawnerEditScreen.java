/*
 * Client screen for the boss spawner at a fixed position, with only an entity field and a radius
 * field. Initialisation prefills both from the block entity at pos when it is a
 * BossSpawnerBlockEntity. The confirm button parses the radius, clamps it, sends an
 * UpdateSpawnerPacket and closes the screen. Render places each label from the current position of
 * its box rather than from fixed row numbers.
 */
package com.zenrobex.BossSpawner.Gui;

import com.zenrobex.BossSpawner.Block.BossSpawnerBlock;
import com.zenrobex.BossSpawner.Network.PacketHandler;
import com.zenrobex.BossSpawner.Network.UpdateSpawnerPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class SpawnerEditScreen extends Screen {
    private final BlockPos pos;
    private EditBox entityIdField;
    private EditBox radiusField;

    public SpawnerEditScreen(BlockPos pos) {
        super(Component.m_237115_("gui.boss_spawner.title"));
        this.pos = pos;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Defaults kept when the block entity at pos is missing or of another type; the radius
        // default matches the fallback used on confirm.
        String entityId = "";
        String radius = "10";

        if (Minecraft.m_91087_().f_91073_.m_7702_(pos) instanceof BossSpawnerBlock.BossSpawnerBlockEntity be) {
            entityId = be.getSpawnEntityId();
            radius = String.valueOf(be.getDetectionRadius());
        }

        int inputX = this.f_96543_ / 2 - 75; // 输入框的水平位置
        int inputWidth = 150; // 输入框宽度

        // 初始化实体 ID 输入框
        entityIdField = new EditBox(
                this.f_96547_,
                inputX,
                this.f_96544_ / 2 - 40,
                inputWidth,
                20,
                Component.m_237115_("gui.boss_spawner.entity_id")
        );
        // Prefilled text; unlike the radius box, this box has no filter, so any characters,
        // including a leading #, can be entered.
        entityIdField.m_94144_(entityId);
        entityIdField.m_257771_(Component.m_237115_("gui.boss_spawner.entity_id"));
        m_142416_(entityIdField);

        // 初始化检测半径输入框
        radiusField = new EditBox(
                this.f_96547_,
                inputX,
                this.f_96544_ / 2 - 10,
                inputWidth,
                20,
                Component.m_237115_("gui.boss_spawner.radius")
        );
        radiusField.m_94144_(radius);
        radiusField.m_94153_(s -> s.matches("\\d*")); // 确保只能输入数字
        m_142416_(radiusField);

        // 添加确认按钮
        m_142416_(Button.m_253074_(Component.m_237115_("gui.boss_spawner.confirm"), button -> {
                    // Stays 10 when the box is empty or holds digits beyond the int range, which
                    // the digit filter allows.
                    int radiusValue = 10;
                    try {
                        radiusValue = Integer.parseInt(radiusField.m_94155_());
                    } catch (NumberFormatException e) {
                        // 如果输入无效，使用默认值
                    }

                    String entityIdInput = entityIdField.m_94155_();
                    // A leading # marks a tag; the text is sent with its # kept.
                    boolean isTag = entityIdInput.startsWith("#");

                    // Radius is clamped to 1..64 before sending, so 0 becomes 1 and 500 becomes
                    // 64.
                    PacketHandler.getInstance().sendToServer(
                            new UpdateSpawnerPacket(
                                    pos,
                                    entityIdInput,
                                    isTag,
                                    Math.min(Math.max(radiusValue, 1), 64)
                            )
                    );
                    // Passes null to m_91152_ only after the packet has been handed to
                    // PacketHandler.
                    Minecraft.m_91087_().m_91152_(null);
                })
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ / 2 + 20, 100, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // The title sits 40 px above the entity box row.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 80, 0xFFFFFF);

        // 调整标签位置
        int labelX = this.f_96543_ / 2 - 150;
        int inputBoxHeight = 20;
        // Each label's y is its box's m_252907_ value plus (20 - fontLineHeight) / 2. With a 9 px
        // line height that adds 5 after integer division, centring the text in the 20 px box.
        int fontLineHeight = this.f_96547_.f_92710_;

        guiGraphics.m_280614_(this.f_96547_,
                Component.m_237115_("gui.boss_spawner.entity_id_label"),
                labelX,
                entityIdField.m_252907_() + (inputBoxHeight - fontLineHeight) / 2,
                0xFFFFFF,
                false
        );

        guiGraphics.m_280614_(this.f_96547_,
                Component.m_237115_("gui.boss_spawner.detection_radius_label"),
                labelX,
                radiusField.m_252907_() + (inputBoxHeight - fontLineHeight) / 2,
                0xFFFFFF,
                false
        );

        // Widgets draw last, over the background and the labels.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
