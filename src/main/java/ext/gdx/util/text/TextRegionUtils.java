/*
 * Turns a text entity into a picture: the text is drawn into a texture of its size, so that it can
 * be shown in a skeleton's slot like any image.
 */
package ext.gdx.util.text;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.text.TextEntity;

import ext.graphics.render.texture.TextureCreator;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class TextRegionUtils {

    private TextRegionUtils() {
    }

    /**
     * The text as drawn where it stands now, in a region of its width and height.
     */
    public static TextureRegion toRegion(TextEntity text) {
        Rectangle area = new Rectangle(text.getX(), text.getY(), text.getWidth(), text.getHeight());
        return TextureCreator.create(text.getScene(), text::draw, area);
    }
}
