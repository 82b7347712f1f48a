/*
 * Traces from entity to entity, through the touch point of each.
 */
package com.obmebex.ai.english.tracing;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class EntityTrace<T extends Entity> extends PathTrace {

    /**
     * The list is kept as passed, not copied, so entities added to or removed from it before start
     * is called are part of the trace.
     */
    private final List<? extends T> entities;

    public EntityTrace(BaseAiEnglishWorld<?, ?> world, List<? extends T> entities) {
        super(world);
        this.entities = entities;
    }

    @Override
    protected List<Vector2> getPath() {
        List<Vector2> path = new ArrayList<>();
        for (T entity : entities) {
            path.add(world.getTouchPoint(entity));
        }
        return path;
    }
}
