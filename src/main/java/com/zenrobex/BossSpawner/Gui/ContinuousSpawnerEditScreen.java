/*
 * Client screen that edits a continuous spawner at a fixed position. Initialisation prefills six
 * text boxes and a checkbox from the block entity at pos, falling back to defaults, and attaches
 * digit or range filters. The confirm button parses and clamps every value, sends one
 * UpdateContinuousSpawnerPacket to the server and closes the screen. Render draws the title and
 * the labels beside the six text rows, recomputing the same row geometry that initialisation used.
 */
package com.zenrobex.BossSpawner.Gui;

import com.zenrobex.BossSpawner.Block.ContinuousSpawnerBlock;
import com.zenrobex.BossSpawner.Network.PacketHandler;
import com.zenrobex.BossSpawner.Network.UpdateContinuousSpawnerPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class ContinuousSpawnerEditScreen extends Screen {
    /**
     * Target block; it is read on each initialisation for the current settings and sent unchanged
     * in the packet.
     */
    private final BlockPos pos;
    private EditBox entityIdField;
    private EditBox radiusField;
    private EditBox intervalField;
    private EditBox wavesCountField;
    private EditBox minSpawnPerWaveField;
    private EditBox maxSpawnPerWaveField;
    private Checkbox canSurvivalBreakCheckbox;

    public ContinuousSpawnerEditScreen(BlockPos pos) {
        super(Component.m_237115_("gui.continuous_spawner.title"));
        this.pos = pos;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Defaults used when the block entity at pos is missing or of another type; the radius,
        // interval and waves defaults match the fallbacks used on confirm.
        String entityId = "";
        String radius = "10";
        String interval = "20";
        String wavesCount = "1";
        String minSpawnPerWave = "1";
        String maxSpawnPerWave = "1";
        boolean canSurvivalBreak = false;

        // The pattern match both checks the type and binds be, so these getters run only for a
        // continuous spawner; any other block entity, or none, leaves the defaults in place.
        if (Minecraft.m_91087_().f_91073_.m_7702_(pos) instanceof ContinuousSpawnerBlock.ContinuousSpawnerBlockEntity be) {
            entityId = be.getSpawnEntityId();
            radius = String.valueOf(be.getDetectionRadius());
            interval = String.valueOf(be.getSpawnInterval());
            wavesCount = String.valueOf(be.getWavesCount());
            minSpawnPerWave = String.valueOf(be.getMinSpawnPerWave());
            maxSpawnPerWave = String.valueOf(be.getMaxSpawnPerWave());
            canSurvivalBreak = be.getCanSurvivalBreak();
        }

        // Render recomputes yStart and ySpacing to draw labels beside these rows, so the two must
        // stay in step. Rows sit 25 px apart, starting 70 above center.
        int inputX = this.f_96543_ / 2 - 75;
        // With inputX at centre minus 75, a 150 px width centres each box; on a 400 px wide screen
        // the boxes span x 125 to 275.
        int inputWidth = 150;
        int yStart = this.f_96544_ / 2 - 70;
        int ySpacing = 25;

        entityIdField = addEditBox(inputX, yStart, inputWidth, 20, "gui.continuous_spawner.entity_id", entityId);
        radiusField = addEditBox(inputX, yStart + ySpacing, inputWidth, 20, "gui.continuous_spawner.radius", radius);
        // Only digits may be typed; the empty string passes so the box can be cleared, and confirm
        // then falls back to the default.
        radiusField.m_94153_(s -> s.matches("\\d*"));

        intervalField = addEditBox(inputX, yStart + ySpacing * 2, inputWidth, 20, "gui.continuous_spawner.interval", interval);
        intervalField.m_94153_(s -> s.matches("\\d*"));

        wavesCountField = addEditBox(inputX, yStart + ySpacing * 3, inputWidth, 20, "gui.continuous_spawner.waves_count", wavesCount);
        wavesCountField.m_94153_(s -> s.matches("\\d*"));

        minSpawnPerWaveField = addEditBox(inputX, yStart + ySpacing * 4, inputWidth, 20, "gui.continuous_spawner.min_spawn_per_wave", minSpawnPerWave);
        // Rejects any edit whose text would not parse to a value from 1 to 64, so a box holding 6
        // refuses a further 5 (which would make 65); empty text is still allowed and becomes 1 on
        // confirm.
        minSpawnPerWaveField.m_94153_(s -> {
            if (s.isEmpty()) return true;
            try {
                int value = Integer.parseInt(s);
                return value >= 1 && value <= 64;
            } catch (NumberFormatException e) {
                return false;
            }
        });

        maxSpawnPerWaveField = addEditBox(inputX, yStart + ySpacing * 5, inputWidth, 20, "gui.continuous_spawner.max_spawn_per_wave", maxSpawnPerWave);
        // Same 1 to 64 filter as the minimum box; it cannot enforce max ≥ min, which confirm does
        // instead.
        maxSpawnPerWaveField.m_94153_(s -> {
            if (s.isEmpty()) return true;
            try {
                int value = Integer.parseInt(s);
                return value >= 1 && value <= 64;
            } catch (NumberFormatException e) {
                return false;
            }
        });

        // Seventh row; render draws no separate label for it, since the checkbox carries its own
        // text.
        canSurvivalBreakCheckbox = new Checkbox(inputX, yStart + ySpacing * 6, inputWidth, 20,
                Component.m_237115_("gui.continuous_spawner.can_survival_break"),
                canSurvivalBreak
        );
        m_142416_(canSurvivalBreakCheckbox);

        m_142416_(Button.m_253074_(Component.m_237115_("gui.continuous_spawner.confirm"), button -> {
                    String entityIdInput = entityIdField.m_94155_();
                    // A leading # marks the input as a tag; the string is sent with the # still in
                    // it.
                    boolean isTag = entityIdInput.startsWith("#");
                    int radiusValue = getIntValue(radiusField, 10);
                    int intervalValue = getIntValue(intervalField, 20);
                    // Waves are forced to at least 1 but have no upper cap.
                    int wavesCountValue = Math.max(getIntValue(wavesCountField, 1), 1);
                    int minSpawnValue = Math.min(Math.max(getIntValue(minSpawnPerWaveField, 1), 1), 64);
                    // The maximum falls back to the minimum when the box is empty, is then raised
                    // to at least the minimum and capped at 64. With a minimum of 10, a typed 3
                    // and an empty box both yield 10. Because the minimum is already within 1 to
                    // 64, max ≥ min always holds.
                    int maxSpawnValue = Math.min(Math.max(getIntValue(maxSpawnPerWaveField, minSpawnValue), minSpawnValue), 64);

                    // Radius is clamped to 1..64 only here, so 0 becomes 1 and 100 becomes 64;
                    // interval is sent as parsed with no clamp and can be 0.
                    PacketHandler.getInstance().sendToServer(
                            new UpdateContinuousSpawnerPacket(
                                    pos,
                                    entityIdInput,
                                    isTag,
                                    Math.min(Math.max(radiusValue, 1), 64),
                                    intervalValue,
                                    wavesCountValue,
                                    minSpawnValue,
                                    maxSpawnValue,
                                    canSurvivalBreakCheckbox.m_93840_()
                            )
                    );
                    Minecraft.m_91087_().m_91152_(null);
                })
                .m_252987_(this.f_96543_ / 2 - 50, yStart + ySpacing * 7 + 10, 100, 20)
                .m_253136_());
    }

    /**
     * Builds an edit box at the given bounds, sets initialValue as its text, passes the same
     * translation key to m_257771_ and registers the box as a widget; callers attach their filters
     * afterwards.
     */
    private EditBox addEditBox(int x, int y, int width, int height, String translationKey, String initialValue) {
        EditBox editBox = new EditBox(this.f_96547_, x, y, width, height, Component.m_237115_(translationKey));
        editBox.m_94144_(initialValue);
        editBox.m_257771_(Component.m_237115_(translationKey));
        m_142416_(editBox);
        return editBox;
    }

    /**
     * Returns defaultValue whenever parsing fails. That covers an empty box, and also a digit
     * string past the int range, such as 3000000000, which the digit-only filters still accept.
     */
    private int getIntValue(EditBox box, int defaultValue) {
        try {
            return Integer.parseInt(box.m_94155_());
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // The title is centred 20 px above the first row.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 90, 0xFFFFFF);

        // Labels start 150 px left of centre, 75 px left of the boxes, which leaves that gap for
        // the label text.
        int labelX = this.f_96543_ / 2 - 150;
        int yStart = this.f_96544_ / 2 - 70;
        int ySpacing = 25;

        // 渲染各个字段的标签
        renderLabel(guiGraphics, "gui.continuous_spawner.entity_id_label", labelX, yStart);
        renderLabel(guiGraphics, "gui.continuous_spawner.detection_radius_label", labelX, yStart + ySpacing);
        renderLabel(guiGraphics, "gui.continuous_spawner.interval_label", labelX, yStart + ySpacing * 2);
        renderLabel(guiGraphics, "gui.continuous_spawner.waves_count_label", labelX, yStart + ySpacing * 3);
        renderLabel(guiGraphics, "gui.continuous_spawner.min_spawn_per_wave_label", labelX, yStart + ySpacing * 4);
        renderLabel(guiGraphics, "gui.continuous_spawner.max_spawn_per_wave_label", labelX, yStart + ySpacing * 5);

        // Widgets are drawn after the labels and over the background drawn first; only the six
        // text rows receive labels.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Lowers the text 6 px so it sits near the vertical middle of the 20 px box on the same row.
     */
    private void renderLabel(GuiGraphics guiGraphics, String translationKey, int x, int y) {
        guiGraphics.m_280614_(this.f_96547_,
                Component.m_237115_(translationKey),
                x,
                y + 6,
                0xFFFFFF,
                false
        );
    }
}
