// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: a widget's place and text.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int y;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.y = y;
        this.message = message;
    }

    public int m_252907_() {
        return y;
    }

    public Component getMessage() {
        return message;
    }

    /** A click on the widget. */
    public void onClick() {
    }
}
