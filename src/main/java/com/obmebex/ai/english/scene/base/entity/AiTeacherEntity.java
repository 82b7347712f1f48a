/*
 * The teacher of the lesson games (the yangyang scene skeleton), placed where a game's layout has
 * its "yangyang" placeholder. playIntro lets the teacher appear and then idle; speak makes it talk
 * to a clip, or, with no clip, say one short line of talk animation. The depth puts the teacher
 * further into the scene: each unit shrinks it by one percent.
 */
package com.obmebex.ai.english.scene.base.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.lesson.actor.TalkingActor;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.RandomUtil;

public class AiTeacherEntity extends TalkingActor {

    public static final String INTRO_ANIMATION = "appear4";

    private final JadeWorld<?, ?> world;

    private final Vector2 initialPosition = new Vector2();

    public AiTeacherEntity(JadeWorld<?, ?> world, AnimationAsset animationAsset) {
        super(animationAsset);
        this.world = world;
        setContinuousTalkAnimations(TeacherActor.TALK_CONTINUOUS);
        setShortTalkAnimations(TeacherActor.TALK_SHORT);
        setLongTalkAnimations(TeacherActor.TALK_LONG);
    }

    public void setInitialPosition(Vector2 position) {
        initialPosition.set(position);
        setPosition(position);
    }

    public void setDepth(float depth) {
        setUniformScale(Math.max(0f, 1f - depth / 100f));
    }

    /**
     * Puts the teacher back on its place, adds it to the world when it is not there yet, plays the
     * appearing animation and then idles; onComplete runs when the teacher has appeared.
     */
    public void playIntro(final Runnable onComplete) {
        setPosition(initialPosition);
        if (!isOnStage()) {
            world.addEntity(this);
        }
        playAnimation(INTRO_ANIMATION, false);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                setAnimationListener(null);
                playAnimation(TeacherActor.IDLE_ANIMATION, true);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }

    /**
     * Talks to the clip and runs the callbacks when it ends; with no clip it plays one short talk
     * animation and runs them at once.
     */
    public void speak(MediaAction media, final Runnable... onEnd) {
        if (media == null) {
            playAnimation(TALK_TRACK, RandomUtil.pick(TeacherActor.TALK_SHORT), false);
            runAll(onEnd);
            return;
        }
        speak(media, new Runnable() {
            @Override
            public void run() {
                runAll(onEnd);
            }
        });
    }

    private static void runAll(Runnable[] runnables) {
        for (Runnable runnable : runnables) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Loops the animation on the main track (an idle of the teacher).
     */
    public void playAnimation(String name) {
        playAnimation(name, true);
    }

    /**
     * The teacher takes part: she shows and plays her entrance, then idles.
     */
    public void activate() {
        setVisible(true);
        playIntro(null);
    }
}
