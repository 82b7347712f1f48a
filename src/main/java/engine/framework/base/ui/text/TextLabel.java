/*
 * A line of text at a size, in a colour and font, whose size may change to fit (TextEntity);
 * screens lay it out and hand it on as the text of a TextEntity.
 */
package engine.framework.base.ui.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.gdx.text.TextEntity;

public class TextLabel extends TextEntity {

    public TextLabel(String text, float fontSize, Color color, BitmapFont font) {
        super(text, fontSize, color, font);
    }
}
