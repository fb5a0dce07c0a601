// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: a widget's place.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int y;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.y = y;
    }

    public int m_252907_() {
        return y;
    }

    /** A click on the widget. */
    public void onClick() {
    }
}
