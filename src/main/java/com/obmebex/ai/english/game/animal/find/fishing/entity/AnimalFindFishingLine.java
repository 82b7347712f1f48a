/*
 * The fishing line of the fishing game: the scene's line picture stretched from the rod's tip
 * (lineStart) to the hook (lineEnd). At rest the hook hangs at lineEndRotPosition (it sways with the
 * boat). A cast sends the hook to the touched point; there the animal under the hook is the catch:
 * one of the type asked for is caught, any other (or none) counts as a miss, and the world answers
 * either (onCorrectFish, onWrongFish), pulling the line in and resetting it. The whole line moves
 * with its own x, as the boat leaves.
 */
package com.obmebex.ai.english.game.animal.find.fishing.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.animal.find.fishing.AnimalFindFishingGame;
import com.obmebex.ai.english.game.animal.find.fishing.AnimalFindFishingWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class AnimalFindFishingLine extends Entity {

    public static final int STATE_IDLE = 0;
    public static final int STATE_CAST = 1;
    public static final int STATE_PULL = 2;

    /** A touch this close to the line is on the line (no cast). */
    private static final float TOUCH_DISTANCE = 20f;

    /** The hook's point; tweened (type POSITION, x and y) by itself. */
    public static class HookPoint extends Vector2 implements TweenAccessor<HookPoint> {
        public static final int POSITION = 3;

        HookPoint(Vector2 at) {
            super(at);
        }

        @Override
        public int getValues(HookPoint target, int tweenType, float[] values) {
            values[0] = target.x;
            values[1] = target.y;
            return 2;
        }

        @Override
        public void setValues(HookPoint target, int tweenType, float[] values) {
            target.set(values[0], values[1]);
        }
    }

    private final SpriteEntity line;
    private final AnimalFindFishingWorld world;

    public final Vector2 lineStart;
    public final Vector2 lineEndRotPosition;
    public final HookPoint lineEnd;
    /** From the rod's tip to the point a catch is lifted to. */
    public final Vector2 liftOffset;

    public AnimalFindFishingLine(SpriteEntity line, Vector2 start, Vector2 rest, Vector2 liftOffset) {
        this.line = line;
        this.world = AnimalFindFishingGame.getInstance().getWorld();
        this.lineStart = start.cpy();
        this.lineEndRotPosition = rest.cpy();
        this.lineEnd = new HookPoint(rest);
        this.liftOffset = liftOffset.cpy();
        setState(STATE_IDLE);
        line.addUpdater((entity, delta) -> layout());
    }

    /** Stretches the picture from the tip to the hook; at rest the hook follows its swaying place. */
    private void layout() {
        if (getState() == STATE_IDLE) {
            lineEnd.set(lineEndRotPosition);
        }
        Vector2 from = lineStart.cpy().add(getX(), 0);
        Vector2 to = lineEnd.cpy().add(getX(), 0);
        Vector2 span = to.cpy().sub(from);
        float height = line.getHeight();
        line.setSize(Math.max(1f, span.len()), height);
        line.setOrigin(0, height / 2);
        line.setPosition(from.x, from.y - height / 2);
        line.setRotation(span.angleDeg());
    }

    /** Whether a point of the world lies on the line. */
    public boolean contains(float x, float y) {
        Vector2 from = lineStart.cpy().add(getX(), 0);
        Vector2 to = lineEnd.cpy().add(getX(), 0);
        return Intersector.distanceSegmentPoint(from, to, new Vector2(x, y)) <= TOUCH_DISTANCE;
    }

    /** Sends the hook to the point (seconds); at rest only, with the world's input held meanwhile. */
    public void castHook(final Vector2 point, float duration) {
        if (getState() != STATE_IDLE) {
            return;
        }
        setState(STATE_CAST);
        world.disableInput();
        Tween.to(lineEnd, HookPoint.POSITION, duration).target(point.x, point.y).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                AnimalFindFishingEntity caught = findCatch(point);
                if (caught != null && caught.getTypeName().equals(world.targetName)) {
                    world.onCorrectFish(caught);
                } else {
                    world.onWrongFish(caught);
                }
            }
        }).start(world.getTweenManager());
    }

    /** The animal under the hook that can be caught now, or null. */
    private AnimalFindFishingEntity findCatch(Vector2 point) {
        for (AnimalFindFishingEntity fish : world.fishes) {
            if (fish != null && fish.isEnabled() && fish.isVisible() && fish.contains(point.x, point.y)) {
                return fish;
            }
        }
        return null;
    }

    /** The hook back at rest, ready for the next cast. */
    public void resetHook() {
        setState(STATE_IDLE);
        lineEnd.set(lineEndRotPosition);
    }
}
