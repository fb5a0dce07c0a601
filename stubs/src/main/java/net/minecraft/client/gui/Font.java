// Stand-in for Minecraft's net.minecraft.client.gui.Font: only its line height.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;
}
