/*
 * A component (updated with its entity) that sets the area in which its entity takes touches: the entity's bounds grown by
 * a margin on every side, at most the given width and height, centred on the entity.
 */
package engine.framework.base.input.effect;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;

import com.obmebex.gdx.entity.Updater;

import engine.framework.base.component.Component;

public class TouchArea implements Component<Entity>, Updater<Entity> {

    private final float maxWidth;
    private final float maxHeight;
    private final float margin;

    public TouchArea(float maxWidth, float maxHeight, float margin) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.margin = margin;
    }

    /**
     * The touch area of the entity as it stands now.
     */
    public Rectangle areaOf(Entity entity) {
        float width = Math.min(maxWidth, entity.getWidth() + 2 * margin);
        float height = Math.min(maxHeight, entity.getHeight() + 2 * margin);
        return new Rectangle(entity.getCenterX() - width / 2, entity.getCenterY() - height / 2, width, height);
    }

    /**
     * Makes the entity take touches in its touch area, wherever it moves.
     */
    public void attach(Entity entity) {
        entity.setHitShapeProvider(() -> areaOf(entity));
    }

    @Override
    public void update(Entity entity, float delta) {
        if (!attached) {
            attached = true;
            attach(entity);
        }
    }

    private boolean attached;
}
