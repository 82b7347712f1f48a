/*
 * Raises an entity above the screen's dim for a tutorial: put in the top layer, it draws the
 * entity it holds once more there. The entity itself stays where it is and keeps its touches.
 */
package com.obmebex.ai.english.ui.course.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;

public class EntityContainer extends Entity {

    private final Entity entity;

    public EntityContainer(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public void drawSelf(Batch batch) {
        entity.draw(batch);
    }
}
