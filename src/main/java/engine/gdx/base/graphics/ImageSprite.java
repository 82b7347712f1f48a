/*
 * A sprite of a picture for entities that draw several pictures themselves: it is placed by its
 * centre and drawn the right way up in the world's y-down space.
 */
package engine.gdx.base.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageSprite extends Sprite {

    public ImageSprite(TextureRegion region) {
        setImage(region);
    }

    /**
     * Shows the picture at its own size; the origin (for scale and rotation) is its centre.
     */
    public void setImage(TextureRegion region) {
        float centerX = getX() + getWidth() / 2;
        float centerY = getY() + getHeight() / 2;
        setRegion(region);
        setSize(region.getRegionWidth(), region.getRegionHeight());
        setOriginCenter();
        if (!isFlipY()) {
            flip(false, true);
        }
        super.setPosition(centerX - getWidth() / 2, centerY - getHeight() / 2);
    }

    /**
     * Places the sprite's centre at the point.
     */
    @Override
    public void setPosition(float centerX, float centerY) {
        super.setPosition(centerX - getWidth() / 2, centerY - getHeight() / 2);
    }
}
