/*
 * Makes an entity easier to tap: touches this many units around its bounds count as on it, so a
 * child's tap just beside a small actor still clicks it (Entity.addDetector).
 */
package engine.framework.core.input.gesture;

import com.obmebex.gdx.entity.Entity;

public class ClickDetector {

    private final float slop;

    public ClickDetector(float slop) {
        this.slop = slop;
    }

    public void attach(Entity entity) {
        entity.setTouchPadding(slop);
    }
}
