/*
 * A picture to be drawn stretched over whatever area it is given, such as an entity's bounds.
 */
package engine.framework.base.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RegionDrawable {

    private final TextureRegion region;

    public RegionDrawable(TextureRegion region) {
        this.region = region;
    }

    public TextureRegion getRegion() {
        return region;
    }
}
