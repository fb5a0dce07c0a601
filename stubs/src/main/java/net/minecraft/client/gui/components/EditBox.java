// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox: a text field whose filter refuses values.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Predicate<String> filter = text -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** A value the filter refuses is not taken. */
    public void m_94144_(String value) {
        if (filter.test(value)) {
            this.value = value;
        }
    }

    public String m_94155_() {
        return value;
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    public void m_257771_(Component hint) {
    }

    /** Types the text one character at a time at the end; a character the filter refuses is dropped. */
    public void insertText(String text) {
        for (char c : text.toCharArray()) {
            m_94144_(value + c);
        }
    }
}
