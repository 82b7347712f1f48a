/*
 * An animal of the home-matching game, made from the layout's animal: the child drags it, and
 * dropped on its own home (its tag) it goes in and fills the home one place more; dropped anywhere
 * else it goes back. When every home is full the game finishes.
 */
package com.obmebex.ai.english.game.animal.match.home.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.animal.match.home.AnimalMatchHomeGame;
import com.obmebex.ai.english.game.animal.match.home.AnimalMatchHomeWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;

public class AnimalMatchHomeEntity extends SpineAnimationEntity {

    private static final float MOVE_DURATION = 0.3f;

    private final String actorName;
    private final int index;
    private boolean matched;
    private final Vector2 origin = new Vector2();

    public AnimalMatchHomeEntity(SpineAnimationEntity actor, String actorName, int index) {
        super(actor);
        this.actorName = actorName;
        this.index = index;
        // The copy takes the layout animal's place.
        origin.set(actor.getX(), actor.getY());
        actor.discard();

        addDragListener(new DragListener() {
            @Override
            public void onDragStart(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                origin.set(getX(), getY());
                setUniformScale(AnimalMatchHomeWorld.DRAG_ENTITY_HOT_SIZE);
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                dropAt(new Vector2(x, y));
            }
        });
    }

    public String getActorName() {
        return actorName;
    }

    public int getIndex() {
        return index;
    }

    public boolean isUnmatched() {
        return !matched;
    }

    /**
     * The animal is let go at a world point: in its own home it goes in, else back to where the
     * drag began.
     */
    public void dropAt(Vector2 point) {
        AnimalMatchHomeWorld world = (AnimalMatchHomeWorld) AnimalMatchHomeGame.getInstance().getWorld();
        SpineAnimationEntity home = (SpineAnimationEntity) getTag();
        if (!matched && home != null && home.containsPoint(point.x, point.y)) {
            matched = true;
            setEnabled(false);
            home.setState(home.getState() + 1);
            world.playSound("correct");
            world.onCorrectAnswer();
            tweenXYNow(home.getX(), home.getY(), MOVE_DURATION);
            tweenScaleNow(0f, MOVE_DURATION);
            if (world.isDesktopDevice()) {
                world.runDelayed(world::finish, MOVE_DURATION);
            }
        } else {
            world.playSound("wrong_s");
            setUniformScale(AnimalMatchHomeWorld.DRAG_ENTITY_NORMAL_SIZE);
            tweenXYNow(origin.x, origin.y, MOVE_DURATION);
        }
    }
}
