/*
 * Lets the player tap each entity once. Each tap drops a numbered circle on that entity in tap
 * order, and the stage finishes when every entity has been revealed. prepare attaches a click
 * listener to each entity; a tap increments revealed, creates and shows the circle, disables the
 * entity and animates it. waitUntilRevealed polls for completion by comparing the sizes of
 * revealedEntities and entities. An entity counts only after its animation callback has run, so
 * the stage ends after the last animation plus a 0.5 s delay.
 */
package com.obmebex.ai.english.numbergame;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.widget.NumberCircle;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleSequence<T extends Entity> extends NumberCircleBuilder<CircleSequence, T> {

    protected List<T> entities;
    protected EntityList<NumberCircle> circles = new EntityList<NumberCircle>();

    /**
     * Filled from animation callbacks, not at tap time, so its size can trail revealed while a
     * tween is still running.
     */
    protected List<T> revealedEntities;
    /**
     * Running count of taps. It is also the number shown on the newest circle, so circles read 1,
     * 2, 3 in the order the entities were tapped, whatever their order in the list.
     */
    protected int revealed;

    @SafeVarargs
    public CircleSequence(JadeWorld world, T... entities) {
        this(world, Arrays.asList(entities));
    }

    public CircleSequence(JadeWorld world, List<T> entities) {
        super(world);
        this.entities = entities;
    }

    @Override
    public void start() {
        prepare();
        waitUntilRevealed();
    }

    protected void onSequenceComplete() {
        runAfterDelay(new Runnable() {
            @Override
            public void run() {
                CircleSequence.this.finish();
            }
        });
    }

    public EntityList<NumberCircle> getCircles() {
        return circles;
    }

    public int getCount() {
        return revealed;
    }

    protected void prepare() {

        if (radius == null) {
            radius = computeScale(entities);
        }

        revealedEntities = new ArrayList<T>();

        for (final T e : entities) {
            e.enable();
            // Removes the entity's existing components, including any click listener left by an
            // earlier prepare, before adding a new one.
            e.clearComponents();

            e.addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    SoundEffects.entityTap.playSound(stage.getContext());
                    NumberCircle circle = createCircle(e, ++revealed);
                    stage.add(circle);
                    circles.add(circle);
                    circle.playIn(new Runnable[0]);
                    revealEntity(e);
                }
            });
        }
    }

    protected void waitUntilRevealed() {
        stage.enableInput();
        stage.waitUntil(new Condition() {
            @Override
            public boolean value() {
                return entities.size() == revealedEntities.size();
            }
        }, new Runnable() {
            @Override
            public void run() {
                CircleSequence.this.onSequenceComplete();
            }
        });
    }

    protected void revealEntity(final T entity) {
        // The entity is disabled before it animates and is enabled again only by prepare.
        entity.disable();
        animateIn(entity, revealed, new Runnable() {
            @Override
            public void run() {
                revealedEntities.add(entity);
            }
        });
    }

    public void runAfterDelay(final Runnable runnable) {
        stage.runDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        }, .5f);
    }

    /**
     * Entities without an origin scale up to 1.2 times their average scale over 0.35 s; entities
     * with an origin move 50 units up over 0.25 s. The callback, when it is not null, runs from
     * the tween's callback, so callers learn when the motion has ended.
     */
    public void animateIn(Entity entity, int index, final Runnable callback) {
        if (!entity.hasOrigin()) {
            // pulse the scale up and back
            ((Tween) entity.tweenScale(entity.getAverageScale() * 1.2f, 0.35f).ease(SpineDirection.DEFAULT).repeatYoyo(1, 0f))
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
        } else {
            // hop up and back
            ((Tween) entity.tweenToY(entity.getY() - 50, .25f).ease(SpineDirection.DEFAULT).repeatYoyo(1, 0f))
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });

        }
    }

    /**
     * The entities to tap and count.
     */
    public List<T> getTargets() {
        return entities;
    }

    /**
     * The numbered circles put on the entities so far, oldest first (getCircles).
     */
    public EntityList<NumberCircle> getNumberCircles() {
        return circles;
    }
}
