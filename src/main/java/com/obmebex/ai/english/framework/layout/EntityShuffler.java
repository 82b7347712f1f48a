/*
 * Shuffles where a set of entities stand, laid out as a grid of rows by columns: the places are
 * dealt out again at random, each entity moves to its new place at the same time, and a callback
 * runs once all have arrived.
 */
package com.obmebex.ai.english.framework.layout;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class EntityShuffler {

    /**
     * Seconds that a move to the new place takes.
     */
    public static final float MOVE_DURATION = 0.6f;

    private final Scene world;

    public EntityShuffler(Scene world) {
        this.world = world;
    }

    /**
     * Moves the first rows * columns entities to the places of the others in a random order; a
     * place is never kept when another one is free. onDone (may be null) runs when all have
     * arrived.
     */
    public void shuffle(List<? extends Entity> entities, int rows, int columns, final Runnable onDone) {
        int count = Math.min(entities.size(), rows * columns);
        List<Vector2> places = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            places.add(entities.get(i).getPosition().cpy());
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            order.add(i);
        }
        if (count > 1) {
            // A rotation by a random step of a shuffled order moves every entity off its place
            CollectionUtil.shuffle(order);
            int step = 1 + (int) (Math.random() * (count - 1));
            List<Integer> rotated = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                rotated.add(order.get((i + step) % count));
            }
            List<Integer> target = new ArrayList<>(order);
            for (int i = 0; i < count; i++) {
                target.set(order.get(i), rotated.get(i));
            }
            order = target;
        }
        Timeline timeline = Timeline.createParallel();
        for (int i = 0; i < count; i++) {
            Vector2 place = places.get(order.get(i));
            timeline.push(Tween.to(entities.get(i), EntityAccessor.XY, MOVE_DURATION)
                    .target(place.x, place.y).ease(Sine.INOUT));
        }
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
        timeline.start(world.getTweenManager());
    }
}
