/*
 * One path of the draw-path game: its points (point_<path>_1, point_<path>_2... of the asset
 * table), taken in order by the learner's finger. A touch goes down on the next point to reach and
 * the drag reaches the following ones in turn, each joined to the last by the drawn line; a path
 * marked "loop" also comes back to its first point. A finger lifted midway leaves the reached
 * points and shows the next one to go on from. The completed path shows its part of the object
 * (object<path>) in place of its guide (line<path>); when every path is completed the world plays
 * its end.
 */
package com.obmebex.ai.english.game.object.draw.path.trace;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.game.object.draw.path.ObjectDrawPathWorld;
import com.obmebex.ai.english.game.object.draw.path.entity.ObjectDrawPathEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.shape.PathEntity;

import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.List;

public class PathPoint {

    private static final int LINE_Z = 60;
    private static final int POINT_Z = 70;
    // How near the finger must come to a point to reach it
    private static final float REACH = ObjectDrawPathEntity.RADIUS * 2.5f;
    private static final float SLIDE_TIME = 0.5f;

    private final JadeGame<?, ?> game;
    private final int index;
    private final List<ObjectDrawPathEntity> entities = new ArrayList<>();
    private final PathEntity line = new PathEntity(new Color(0.2f, 0.6f, 1f, 1f), 12);
    private Entity guide;
    private Entity object;
    private boolean tracing;
    private boolean completed;

    public PathPoint(JadeGame<?, ?> game, int index) {
        this.game = game;
        this.index = index;
    }

    private ObjectDrawPathWorld world() {
        return (ObjectDrawPathWorld) game.getWorld();
    }

    /**
     * Makes the points of the path on their places (hidden until their turn) and finds its guide
     * and its part of the object.
     */
    public void init() {
        ObjectDrawPathWorld world = world();
        for (int i = 1; EntityBinder.exists(game, VoicePaths.compose("point", index, i)); i++) {
            Entity place = world.findEntity(VoicePaths.compose("point", index, i));
            ObjectDrawPathEntity point = new ObjectDrawPathEntity(i - 1);
            point.setCenterPosition(place.getCenterX(), place.getCenterY());
            point.setZOrder(POINT_Z);
            // hidden until its turn, still to reach (startIntro shows the first)
            point.setVisible(false);
            point.addComponent(new TouchListener<Entity>() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    tracing = !completed && entity == nextPoint();
                    if (tracing) {
                        reach((ObjectDrawPathEntity) entity);
                    }
                }

                @Override
                public void onTouchDrag(Entity entity, float x, float y) {
                    if (tracing) {
                        follow(x, y);
                    }
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    tracing = false;
                    ObjectDrawPathEntity next = nextPoint();
                    if (!completed && next != null) {
                        next.setActive(true);
                    }
                }
            });
            world.addEntity(point);
            entities.add(point);
        }
        line.setZOrder(LINE_Z);
        world.addEntity(line);
        guide = world.findEntity("line" + index);
        object = world.findEntity("object" + index);
        if (object != null) {
            object.setVisible(false);
        }
    }

    /**
     * The first point not reached yet, or null when all are.
     */
    private ObjectDrawPathEntity nextPoint() {
        for (ObjectDrawPathEntity point : entities) {
            if (point.isEnabled()) {
                return point;
            }
        }
        return null;
    }

    private static boolean near(Entity point, float x, float y) {
        return Vector2.dst(point.getCenterX(), point.getCenterY(), x, y) <= REACH;
    }

    /**
     * The finger moved on: it reaches the next point when near it; a loop closes on its first
     * point once all the others are reached.
     */
    private void follow(float x, float y) {
        ObjectDrawPathEntity next = nextPoint();
        if (next != null) {
            if (near(next, x, y)) {
                reach(next);
            }
        } else if (near(entities.get(0), x, y)) {
            line.addPoint(entities.get(0).getCenterX(), entities.get(0).getCenterY());
            complete();
        }
    }

    private void reach(ObjectDrawPathEntity point) {
        point.setVisible(true);
        point.disable();
        line.addPoint(point.getCenterX(), point.getCenterY());
        if (nextPoint() == null && !world().isLoop()) {
            complete();
        }
    }

    private void complete() {
        completed = true;
        tracing = false;
        if (guide != null) {
            guide.setVisible(false);
        }
        if (object != null) {
            object.setVisible(true);
        }
        if (world().playIntroVoice()) {
            world().playSequence();
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    public List<ObjectDrawPathEntity> getEntities() {
        return entities;
    }

    public ObjectDrawPathEntity getEntity(int i) {
        return entities.get(i);
    }

    /**
     * The line the learner's finger drew along the path.
     */
    public Entity getLineEntity() {
        return line;
    }

    /**
     * The path's points, guide and part come in with the picture: from one world height away to
     * their places.
     */
    public SoundTask createSlideAction() {
        List<Entity> moving = new ArrayList<Entity>(entities);
        if (guide != null) {
            moving.add(guide);
        }
        if (object != null) {
            moving.add(object);
        }
        Timeline timeline = Timeline.createParallel();
        float height = world().getWorldHeight();
        for (Entity entity : moving) {
            Vector2 place = entity.getPosition().cpy();
            entity.setPosition(place.x, place.y - height);
            timeline.push(TweenFactory.moveTo(entity, SLIDE_TIME, place));
        }
        return new MoveAction(game, timeline);
    }

    /**
     * Shows the way: the points light up one after another in their order, then only the next one
     * to reach stays shown.
     */
    public SoundTask createTraceAction() {
        return new SoundTask() {
            @Override
            public void execute() {
                Timeline timeline = Timeline.createSequence();
                for (ObjectDrawPathEntity point : entities) {
                    point.setVisible(true);
                    timeline.push(Tween.to(point, EntityAccessor.SCALE, 0.08f).target(1.4f));
                    timeline.push(Tween.to(point, EntityAccessor.SCALE, 0.08f).target(1f));
                }
                timeline.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        ObjectDrawPathEntity next = nextPoint();
                        for (ObjectDrawPathEntity point : entities) {
                            point.setVisible(!point.isEnabled() || point == next);
                        }
                        finish();
                    }
                });
                timeline.start(world().getTweenManager());
            }
        };
    }

    /**
     * The points of the finished path sparkle away.
     */
    public SoundTask createBlingAction() {
        Timeline timeline = Timeline.createParallel();
        for (ObjectDrawPathEntity point : entities) {
            timeline.push(Tween.to(point, EntityAccessor.SCALE, 0.4f).target(1.6f));
            timeline.push(Tween.to(point, EntityAccessor.ALPHA, 0.4f).target(0f));
        }
        return new MoveAction(game, timeline);
    }
}
