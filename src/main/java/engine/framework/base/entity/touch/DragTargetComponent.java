/*
 * Where a draggable entity belongs: the area of the world it is to be dropped on. The entity
 * carries it as a component, so that what shows the learner the way (a hint) or checks a drop can
 * read it from the entity.
 */
package engine.framework.base.entity.touch;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.component.Component;

public class DragTargetComponent implements Component<Entity> {

    private final Rectangle area;

    /**
     * @param area the target area; it is copied, as entities hand out one shared bounds rectangle
     */
    public DragTargetComponent(Rectangle area) {
        this.area = new Rectangle(area);
    }

    public Rectangle getArea() {
        return area;
    }

    /** The middle of the target area. */
    public Vector2 getCenter() {
        return area.getCenter(new Vector2());
    }

    /** Whether the entity's centre lies in the target area. */
    public boolean contains(Entity entity) {
        return area.contains(entity.getCenterX(), entity.getCenterY());
    }
}
