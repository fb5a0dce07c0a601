// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: there is no window to draw in, so drawing does nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280653_(Font font, Component text, int x, int y, int colour) {
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean dropShadow) {
        return x;
    }
}
