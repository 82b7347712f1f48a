/*
 * A stage that zooms a group of entities, as a camera would: each entity's place moves away from
 * (or towards) the origin by the factor and its scale is multiplied by it, over a short tween; the
 * stage ends when the zoom has played. A factor below 1 zooms back out.
 */
package com.obmebex.ai.english.step.camera;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.ArrayList;
import java.util.List;

public class ZoomStage extends GameStage {

    /** Seconds a zoom takes. */
    public static final float DURATION = 0.8F;

    private final float factor;
    private final Vector2 origin;
    private final List<? extends Entity> entities;

    public ZoomStage(JadeWorld world, float factor, Vector2 origin, List<? extends Entity> entities) {
        super(world);
        this.factor = factor;
        this.origin = origin;
        this.entities = entities;
    }

    @Override
    public void execute() {
        begin();
    }

    /** Starts the zoom of every entity of the group; the stage finishes when it has played. */
    public void begin() {
        for (Entity entity : new ArrayList<Entity>(entities)) {
            // The place moves away from the origin by the factor, so a zoom by 1/factor about the
            // same origin puts every entity back where it was
            Vector2 position = entity.getPosition();
            entity.moveTo(new Vector2(origin.x + (position.x - origin.x) * factor,
                    origin.y + (position.y - origin.y) * factor), DURATION);
            entity.scaleTo(entity.getScaleX() * factor, DURATION);
        }
        world.delay(this::finish, DURATION);
    }
}
