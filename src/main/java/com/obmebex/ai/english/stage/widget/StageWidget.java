/*
 * Where a draggable piece belongs: the area it must be dropped in and the position it settles at
 * once placed. Kept on the piece as a component or a behavior, under StageWidget.class; drag
 * tasks read it to judge drops and to move the piece home.
 */
package com.obmebex.ai.english.stage.widget;

import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.behavior.Behavior;

import engine.framework.base.component.Component;

public interface StageWidget extends Component<Entity>, Behavior {

    /** Where the piece goes once placed. */
    Vector2 getTargetPosition();

    /** The area a drop must land in, or null when the piece has no place. */
    default Shape2D getTargetShape() {
        return null;
    }

    default Shape2D getDropArea() {
        return getTargetShape();
    }

    default Shape2D getTargetArea() {
        return getDropArea();
    }

    default Shape2D getSnapRectangle() {
        return getDropArea();
    }

    default Vector2 getTarget() {
        return getTargetPosition();
    }

    /** The point a hint hand points the piece at. */
    default Vector2 getHighlight() {
        return getTargetPosition();
    }

    /** The scale the piece takes once placed. */
    default float getTargetScale() {
        return 1f;
    }
}
