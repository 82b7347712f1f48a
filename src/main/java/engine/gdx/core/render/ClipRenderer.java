/*
 * A clip around drawing in an open batch: what is drawn between begin and end shows only inside a
 * rectangle of the world seen through the camera (see ClipEffect). The rectangle is read on each
 * begin, so one moved between draws moves the clip.
 */
package engine.gdx.core.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Rectangle;

import lib.game.core.render.ClipEffect;

public class ClipRenderer extends ClipEffect {

    public ClipRenderer(Camera camera, Rectangle box) {
        super(camera, box);
    }
}
