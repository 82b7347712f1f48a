/*
 * The hand that shows the learner what to do after the game has waited too long: it taps on a
 * point, taps a few points in turn, or drags along a line or a path. The hand is the hint skeleton
 * (its "click" animation is the tap); moves are tweens of its position on the tween manager of its
 * scene, so the hand must be in a scene before a hint starts. A new hint replaces the one running,
 * and cancel hides the hand.
 */
package com.obmebex.lib.gdx.core.entity.hint;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import java.util.ArrayList;
import java.util.List;

public class HintEntity extends SpineAnimationEntity {

    public static final String CLICK_ANIMATION = "click";

    /**
     * World units the hand travels per second along a drag or a path.
     */
    public static final float SPEED = 500f;

    /**
     * Seconds one tap takes, and the pause before the hand starts moving or after it arrives.
     */
    public static final float TAP_DURATION = 0.8f;

    /**
     * How many times a drag or a path is shown before the hand hides.
     */
    public static final int REPEAT_COUNT = 2;

    /**
     * Points taken on each curve of a path.
     */
    private static final int CURVE_STEPS = 8;

    private Timeline timeline;

    public HintEntity(AnimationAsset asset) {
        super(asset);
        hide();
    }

    /**
     * Taps on one point until the hint is cancelled.
     */
    /**
     * The hint taps on the point (moveTo).
     */
    public void setHintPosition(Vector2 position) {
        moveTo(position);
    }

    /**
     * The hint drags from one point to the other (showDrag).
     */
    public void setHintPath(Vector2 from, Vector2 to) {
        showDrag(from, to);
    }

    /** The hint drags from one point to the other (showDrag). */
    public void setHintPositions(Vector2 from, Vector2 to) {
        showDrag(from, to);
    }

    public void moveTo(Vector2 position) {
        cancel();
        setPosition(position.x, position.y);
        show();
        tap(true);
    }

    /** Taps on and on at a point (moveTo). */
    public void pointTo(Vector2 position) {
        moveTo(position);
    }

    /** Taps on and on at a point (moveTo). */
    public void showTap(Vector2 position) {
        moveTo(position);
    }

    /**
     * Taps the points in turn, round and round, until the hint is cancelled; one point is a
     * plain tap.
     */
    public void pointAt(Vector2... positions) {
        if (positions.length == 1) {
            moveTo(positions[0]);
            return;
        }
        cancel();
        Timeline sequence = Timeline.createSequence();
        for (final Vector2 position : positions) {
            sequence.push(Tween.call(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    setPosition(position.x, position.y);
                    show();
                    tap(false);
                }
            }));
            sequence.pushPause(TAP_DURATION);
        }
        sequence.repeat(Tween.INFINITY, 0);
        start(sequence);
    }

    /**
     * Drags from one point to the other (showDrag).
     */
    /**
     * Drags from one followed entity to the other, from where they stand now (showDrag).
     */
    public void bindWith(com.obmebex.ai.english.framework.element.entity.EntityBinder from,
                         com.obmebex.ai.english.framework.element.entity.EntityBinder to) {
        showDrag(from.getPosition(), to.getPosition());
    }

    public void show(Vector2 from, Vector2 to) {
        showDrag(from, to);
    }

    /**
     * Drags from the first point through the others to the last, REPEAT_COUNT times.
     */
    public void showDrag(Vector2... points) {
        showPath(points);
    }

    /**
     * Shows a move along the points (showDrag).
     */
    public void showMove(Vector2... points) {
        showDrag(points);
    }

    /**
     * Follows the points from the first to the last, REPEAT_COUNT times, then hides.
     */
    public void showPath(Vector2... points) {
        cancel();
        if (points.length == 0) {
            return;
        }
        final Vector2 start = points[0];
        Timeline sequence = Timeline.createSequence();
        sequence.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setPosition(start.x, start.y);
                show();
                tap(false);
            }
        }));
        sequence.pushPause(TAP_DURATION);
        Vector2 from = start;
        for (int i = 1; i < points.length; i++) {
            Vector2 to = points[i];
            sequence.push(Tween.to(this, EntityAccessor.XY, from.dst(to) / SPEED).target(to.x, to.y));
            from = to;
        }
        sequence.pushPause(TAP_DURATION);
        sequence.repeat(REPEAT_COUNT - 1, 0);
        sequence.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                cancel();
            }
        });
        start(sequence);
    }

    /**
     * Follows a path given as points (Vector2) or as curves (BezierCurve, each sampled along its
     * length), such as one stroke of a letter.
     */
    public void showPath(List<?> path) {
        List<Vector2> points = new ArrayList<>();
        for (Object element : path) {
            if (element instanceof BezierCurve) {
                BezierCurve curve = (BezierCurve) element;
                if (points.isEmpty()) {
                    points.add(curve.getPoint(0));
                }
                for (int i = 1; i <= CURVE_STEPS; i++) {
                    points.add(curve.getPoint((float) i / CURVE_STEPS));
                }
            } else if (element instanceof Vector2) {
                points.add((Vector2) element);
            }
        }
        showPath(points.toArray(new Vector2[0]));
    }

    /**
     * Stops the hint that runs and hides the hand.
     */
    public void cancel() {
        if (timeline != null) {
            Timeline running = timeline;
            timeline = null;
            running.kill();
        }
        hide();
    }

    private void start(Timeline sequence) {
        timeline = sequence;
        sequence.start(getScene().getTweenManager());
    }

    private void tap(boolean loop) {
        if (findAnimation(CLICK_ANIMATION) != null) {
            playAnimation(CLICK_ANIMATION, loop);
        }
    }

    /**
     * The hand drags along the points (as showDrag).
     */
    public void showHint(Vector2... points) {
        showDrag(points);
    }

    /**
     * Taps on one point until the hint is cancelled (moveTo).
     */
    public void placeAt(Vector2 position) {
        moveTo(position);
    }

    /**
     * Taps on one point until the hint is cancelled (moveTo).
     */
    public void showAtPosition(Vector2 position) {
        moveTo(position);
    }

    /**
     * The hand goes to the entity and taps it (moveTo its centre).
     */
    public void showAt(com.obmebex.gdx.entity.Entity entity) {
        moveTo(new Vector2(entity.getCenterX(), entity.getCenterY()));
    }

    /** Taps on and on at a point (moveTo). */
    public void showClick(Vector2 position) {
        moveTo(position);
    }

    /**
     * Shows the way from one point to another (showPath).
     */
    public void setPath(Vector2 from, Vector2 to) {
        showPath(from, to);
    }

    /** The hand points at the entity's centre (pointAt). */
    public void pointAt(com.obmebex.gdx.entity.Entity entity) {
        pointAt(entity.getAnchorPosition());
    }

    /**
     * Puts the hand at the point (moveTo).
     */
    public void moveToPosition(Vector2 position) {
        moveTo(position);
    }
}
