/*
 * Drawing surface for the paths the player traces from an actor. A gesture counts only if
 * touch-down lands on an actor found by the world; otherwise drag and touch-up are ignored. On
 * touch-up the newest path is handed to that actor as a fly action and the brush sound stops.
 */
package com.obmebex.ai.english.game.object.draw.zombie.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.ai.english.framework.draw.trace.control.BaseTraceDrawEntity;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.game.object.draw.zombie.ObjectDrawZombieGame;
import com.obmebex.ai.english.game.object.draw.zombie.ObjectDrawZombieWorld;
import com.obmebex.gdx.entity.Entity;

public class TraceDrawEntity extends BaseTraceDrawEntity {
    private boolean isDashLine = true;

    private ObjectDrawZombieWorld world;
    private ActorEntity actorEntity;

    /**
     * When true, draw renders nothing at all, including the drawn paths.
     */
    public boolean isInTVMode = false;

    public TraceDrawEntity(float outputWidth, float outputHeight) {
        super(outputWidth, outputHeight);

        world = ObjectDrawZombieGame.getInstance().getWorld();
    }

    @Override
    public void onTouchMove(Entity worldEntity, final float x, final float y) {
        // Drags are ignored unless the gesture started on an actor.
        if (actorEntity == null) return;
        super.onTouchMove(worldEntity, x, y);
    }

    @Override
    public void onTouchUp(Entity worldEntity, float x, float y) {
        if (actorEntity == null) return;
        super.onTouchUp(worldEntity, x, y);

        getLineRenderer().setDashLine(isDashLine);

        // Takes the last path in the list as the one just completed by the superclass's touch-up
        // handling.
        actorEntity.addFlyAction(getPaths().get(getPaths().size() - 1), x, y);
        ActionFactory.stopSound(world, "paint_brush").execute();
    }

    @Override
    public void onTouchDown(Entity worldEntity, float x, float y) {
        // The actor is chosen anew at every touch-down; a miss sets it to null and so disables the
        // drag and touch-up of this gesture.
        actorEntity = world.findActorAt(x, y);
        if (actorEntity == null) return;
        super.onTouchDown(worldEntity, x, y);

        ActionFactory.startSound(world, "paint_brush").execute();
        // Resets the world's interaction manager each time a stroke starts on an actor.
        world.getInteractionManager().reset();
    }

    public void init() {
        getLineRenderer().setDashLine(isDashLine);
    }

    @Override
    public void draw(Batch batch) {
        if (isInTVMode) {
            return;
        }
        super.draw(batch);
    }
}
