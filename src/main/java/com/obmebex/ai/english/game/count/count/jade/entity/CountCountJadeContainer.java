/*
 * Keeps a stack of jade entities for one animal and animates jades into and out of it. A released
 * jade arrives through addJade, which flies it to the next free slot. When it lands, it is
 * appended to jades, its word is played and every container in the world is checked for round
 * completion. Lifting a jade out calls moveDownJades to shift the jades above it. The flags
 * isFlying and isDropping are shared by both paths, so mWorld.onJadesSettled runs only when
 * neither is still marked active.
 */
package com.obmebex.ai.english.game.count.count.jade.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.count.count.jade.CountCountJadeGame;
import com.obmebex.ai.english.game.count.count.jade.CountCountJadeWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;

import java.util.ArrayList;
import java.util.List;

public class CountCountJadeContainer extends SpriteEntity {

    public static final float DURATION_ANIMATION = 0.3f;
    public static final float FLY_SPEED = 1000f;

    /**
     * Order matters: a jade's place in this list is the slot it was stacked into, and
     * moveDownJades relies on that order.
     */
    private List<CountCountJadeEntity> jades;
    private String animalName;
    /**
     * Index into mWorld.containerPositions; addJade reads it directly, so it must hold a valid
     * position index before any jade arrives.
     */
    private int index = -1;
    private CountCountJadeWorld mWorld;
    /**
     * Each flag is raised when its animation starts and cleared in that animation's callback.
     */
    private boolean isDropping = false, isFlying = false;
    /**
     * Number of jades sent by addJade that have not landed yet; each one has already claimed a slot.
     */
    private int flyingJades = 0;

    public CountCountJadeContainer(int container, String animal, SpriteEntity container1) {
        super(container1);
        jades = new ArrayList<CountCountJadeEntity>();
        index = container;
        animalName = animal;
        mWorld = CountCountJadeGame.getInstance().getWorld();
        mWorld.addEntity(this);
        // The wrapped sprite is removed once this wrapper is added, so the world does not hold
        // both.
        mWorld.removeEntity(container1);
        setAlpha(0);
    }

    public String getAnimalName() {
        return animalName;
    }

    public int getIndex() {
        return index;
    }

    public List<CountCountJadeEntity> getJades() {
        return jades;
    }

    public int getJadeCount() {
        return jades.size();
    }

    public void setAnimalName(String v) {
        animalName = v;
    }

    /**
     * Shifts every jade above position index by one jadeSize.y, after the jade at index is lifted
     * out. The caller removes that jade only after this call, so the loop starts at index + 1
     * while the list still contains it. Each jade gets a 0.3 s move and then two 0.05 s bounce
     * steps (DURATION_ANIMATION / 6), 0.4 s in total. Targets come from each jade's Y at call
     * time.
     */
    public void moveDownJades(int index) {
        Gdx.app.log("CountCountJadeContainer", "move down jades in container:" + this.index);
        Timeline timeline = Timeline.createParallel();
        for (int i = index + 1; i < jades.size(); i++) {
            // Raised only when at least one jade sits above index; the callback below clears it.
            isDropping = true;
            Entity e = jades.get(i);
            // drop by one jade height, then a small bounce
            timeline.push(
                    Timeline.createSequence()
                    .push(Tween.to(e, EntityAccessor.Y, DURATION_ANIMATION)
                            .target(e.getY()
                                    + mWorld.jadeSize.y)
                            .ease(Quad.IN))
                    .push(Tween.to(e, EntityAccessor.Y, DURATION_ANIMATION / 6)
                            .target(e.getY()
                                    + mWorld.jadeSize.y
                                    - 10)
                            .ease(Quad.IN))
                    .push(Tween.to(e, EntityAccessor.Y, DURATION_ANIMATION / 6)
                            .target(e.getY()
                                    + mWorld.jadeSize.y)
                            .ease(Quad.IN)
                    ));
        }
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                isDropping = false;
                // Settlement is reported only if no flight from addJade is still marked in
                // progress.
                if (!isFlying && !isDropping) {
                    mWorld.onJadesSettled();
                }
            }
        });
        timeline.start(mWorld.getTweenManager());
    }

    public void setIndex(int v) {
        index = v;
    }

    public void setJades(List<CountCountJadeEntity> v) {
        jades = v;
    }

    /**
     * The target slot is offset by getJadeCount() plus flyingJades jade sizes, and the jade joins jades only in the
     * landing callback. Flight time is distance over FLY_SPEED: a jade 500 units away takes 500 /
     * 1000 = 0.5 s, and the landing sound is scheduled for the same delay.
     */
    public void addJade(final CountCountJadeEntity jade) {
        mWorld.stopIdleTimers();
        mWorld.hideHint();
        isFlying = true;
        Vector2 container = jade.getPosition();
        final Vector2 target = new Vector2(mWorld.containerPositions[index].x - jade.getWidth() / 2,
                mWorld.containerPositions[index].y - jade.getHeight() / 2 - (getJadeCount() + flyingJades++) * mWorld.jadeSize.y);

        BaseTween tween;
        float time = container.dst(target.x, target.y) / FLY_SPEED;

        // If target.y is not greater than the jade's current Y, a single tween moves it straight
        // there. Otherwise X and Y move separately, and the Y move is followed by a 10-unit
        // bounce, making 0.1 s more than time.
        if (target.y <= container.y) {
            // fly straight to the slot
            mWorld.scheduleTask(new Timer.Task() {
                @Override
                public void run() {

                    mWorld.playEffect("block");
                }
            }, time);
            tween = Timeline.createParallel().push(Tween.to(jade, EntityAccessor.XY, time).target(target.x, target.y)).start(mWorld.getTweenManager());

            ((Timeline) tween).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                }
            });
        } else {
            // move across and drop into the slot with a small bounce
            mWorld.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    mWorld.playEffect("block_2");
                }
            }, time);
            // The X move runs on its own timeline with no callback, so landing is signalled by the
            // Y sequence alone.
            Timeline.createParallel().push(Tween.to(jade, EntityAccessor.X, time)

                    .target(target.x))
                    .start(mWorld.getTweenManager());
            tween = Timeline.createSequence()
                    .push(Tween.to(jade, EntityAccessor.Y, time)
                            .target(target.y)
                            .ease(Quad.IN))
                    .push(Tween.to(jade, EntityAccessor.Y, DURATION_ANIMATION / 6)
                            .target(target.y - 10)
                            .ease(Quad.IN))
                    .push(Tween.to(jade, EntityAccessor.Y, DURATION_ANIMATION / 6)
                            .target(target.y)
                            .ease(Quad.IN))
                    .start(mWorld.getTweenManager());
        }

        // Replaces the empty callback set in the straight branch, so both branches end here.
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Undoes the +1000 z-order added when the jade was touched.
                jade.lowerDepth();
                mWorld.playMedia(new WordMusicBuilder(jade.getAnimalName()).build(mWorld.getGame()));
                mWorld.updateWordLabel(jade.getAnimalName());
                // onJadesSettled runs before the jade is appended to jades.
                flyingJades--;
                isFlying = flyingJades > 0;
                if (!isFlying && !isDropping) {
                    mWorld.onJadesSettled();
                }
                jades.add(jade);

                // Plays effect2 on the animation of every container sharing this jade's animal
                // name, then switches it to a looping idle once effect2 completes.
                for (int i1 = 0; i1 < 4; i1++) {
                    if (mWorld.containers[i1].getAnimalName().equals(jade.getAnimalName())) {
                        final SpineAnimationEntity animation = mWorld.containerAnimations[i1];
                        animation.setAnimation("effect2");
                        animation.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity e) {
                                animation.stop();
                                animation.switchAnimation("idle", true);
                                animation.play();
                            }
                        });
                        animation.play();
                    }
                }

                // every container holds its expected number of jades
                boolean done = true;
                // The round ends only when each of the four containers holds exactly animalCounts
                // of its animal, and the jade just appended is included. Example: cat expects 3
                // and dog expects 2; a cat container with 3 and a dog container with 1 is not
                // done, so nextRound runs after 1 s.
                for (int j = 0; j < 4; j++) {
                    if (mWorld.containers[j].getJadeCount() != mWorld.animalCounts.get(mWorld.containers[j].getAnimalName())) {
                        done = false;
                        break;
                    }
                }
                if (done) {
                    mWorld.onRoundComplete();
                } else {
                    mWorld.runLater(new Runnable() {
                        @Override
                        public void run() {
                            mWorld.nextRound();
                        }
                    }, 1f);
                }

            }
        });
    }

    /**
     * Always reports unlocked.
     */
    public boolean isLocked() {
        return false;
    }
}
