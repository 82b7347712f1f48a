/*
 * A clip drawn as one of an entity's drawables: the entity shows only inside a fixed rectangle of
 * the world seen through the camera (see ClipEffect).
 */
package engine.game.base.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Rectangle;

import lib.game.core.render.ClipEffect;

public class ClipBehavior extends ClipEffect {

    public ClipBehavior(Camera camera, Rectangle box) {
        super(camera, box);
    }
}
