/*
 * The flashlight of the flashlight game: its plate, with the flashlight skeleton on it, is dragged
 * over the board, and where its light falls the hidden drawing shows. Letting it go over the board
 * lets the learner pick the card of the drawing. On TV it walks a path over the board instead.
 */
package com.obmebex.ai.english.game.object.guess.flashlight.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.guess.flashlight.ObjectGuessFlashlightGame;
import com.obmebex.ai.english.game.object.guess.flashlight.ObjectGuessFlashlightWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

import java.util.List;

public class ObjectGuessFlashlightDragEntity extends SpriteEntity {

    /**
     * Seconds the light takes from one point of the path to the next.
     */
    public static final float PATH_STEP = 0.8f;

    private final SpineAnimationEntity flashlight;

    private List<Vector2> path;

    private final ObjectGuessFlashlightWorld world = ObjectGuessFlashlightGame.getInstance().getWorld();

    public ObjectGuessFlashlightDragEntity(SpriteEntity plate, SpineAnimationEntity flashlight) {
        super(plate);
        this.flashlight = flashlight;
        world.removeEntity(plate);
        world.removeEntity(flashlight);
        world.addEntity(this);
        addComponent(new DragListener() {
            @Override
            public void onDragStart(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                world.noiseSound.play();
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                world.noiseSound.stop();
                if (world.blackboard.overlaps(ObjectGuessFlashlightDragEntity.this)) {
                    world.phase = ObjectGuessFlashlightWorld.TOUCHABLE_ENTITY_HINT;
                }
            }
        });
    }

    /**
     * Puts the plate's centre on a point.
     */
    public void alignTo(Vector2 center) {
        setAlignedPosition(center.x, center.y);
    }

    /**
     * The points the light walks over the board (TV); it starts walking them at once.
     */
    public void setPath(List<Vector2> points) {
        path = points;
        Timeline walk = Timeline.createSequence();
        for (Vector2 point : path) {
            walk.push(Tween.to(this, EntityAccessor.CENTER_XY, PATH_STEP).target(point.x, point.y));
        }
        walk.setCallback((type, source) -> world.phase = ObjectGuessFlashlightWorld.TOUCHABLE_ENTITY_HINT);
        walk.start(world.getTweenManager());
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        world.drawFlashlight(batch, getCenterX() - ObjectGuessFlashlightWorld.FLASH_LIGHT_WIDTH / 2f,
                getY() - ObjectGuessFlashlightWorld.FLASH_LIGHT_WIDTH);
        flashlight.setPosition(getCenterX(), getCenterY());
        flashlight.draw(batch);
    }
}
