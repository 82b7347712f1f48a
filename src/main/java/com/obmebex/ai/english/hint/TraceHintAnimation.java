/*
 * Shows how to trace a word: the arrow sprite runs along every stroke in order, each curve in a
 * time that follows its length, pointing the way it goes; at the end it stands, turned and shown
 * as before (where a trace's cursor, the arrow, stood), so the trace goes on from there.
 */
package com.obmebex.ai.english.hint;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import java.util.List;

public class TraceHintAnimation {

    /** World units the arrow travels per second. */
    private static final float SPEED = 400;

    /** Points each curve is split into. */
    private static final int STEPS = 8;

    private final Scene world;

    private final List<List<BezierCurve>> strokes;

    private final SpriteEntity arrow;

    public TraceHintAnimation(Scene world, List<List<BezierCurve>> strokes, SpriteEntity arrow) {
        this.world = world;
        this.strokes = strokes;
        this.arrow = arrow;
    }

    public void play() {
        final float x = arrow.getX(), y = arrow.getY(), rotation = arrow.getRotation();
        final int visibility = arrow.getVisibility();
        Timeline timeline = Timeline.createSequence();
        for (List<BezierCurve> stroke : strokes) {
            if (stroke.isEmpty()) {
                continue;
            }
            final Vector2 start = stroke.get(0).getPoint(0);
            timeline.push(Tween.call(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    arrow.setPosition(start.x - arrow.getWidth() / 2, start.y - arrow.getHeight() / 2);
                    arrow.show();
                }
            }));
            for (BezierCurve curve : stroke) {
                float stepDuration = curve.getLength() / SPEED / STEPS;
                for (int i = 1; i <= STEPS; i++) {
                    float t = (float) i / STEPS;
                    Vector2 point = curve.getPoint(t);
                    Vector2 tangent = curve.getTangent(t);
                    timeline.push(Timeline.createParallel()
                            .push(Tween.to(arrow, EntityAccessor.XY, stepDuration)
                                    .target(point.x - arrow.getWidth() / 2, point.y - arrow.getHeight() / 2))
                            .push(Tween.to(arrow, EntityAccessor.ROTATION, stepDuration).target(tangent.angleDeg())));
                }
            }
        }
        timeline.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                arrow.setPosition(x, y);
                arrow.setRotation(rotation);
                arrow.setVisibility(visibility);
            }
        }));
        timeline.start(world.getTweenManager());
    }
}
