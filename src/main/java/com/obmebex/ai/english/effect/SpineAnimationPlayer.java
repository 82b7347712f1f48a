/*
 * Plays a named clip on one or more Spine entities, switches each to its idle clips when it ends,
 * and completes the stage after the longest clip's duration. Entities are either looked up in the
 * world by name or passed in directly. The clip name is "effect" unless setAnimationName runs
 * before onStart. Completion comes from a timer, not from the per-entity callbacks, and passes
 * through runAction so a subclass can wrap it.
 */
package com.obmebex.ai.english.effect;

import com.esotericsoftware.spine.Animation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放Spine动画使用。不同于逻辑动画，它可以重复播放
 */
public class SpineAnimationPlayer extends GameStage {

    /**
     * Used as an entity name, not a clip name: the one-argument constructor looks up the entity
     * registered under it.
     */
    private static final String SCENE_TRANSITION_ANIM = "scene_transition";
    private static final String EFFECT_ANIM = "effect";
    private static final String IDLE_ANIM = "idle";
    private SpineAnimationEntity[] animations;
    private String animationName = EFFECT_ANIM;

    public SpineAnimationPlayer(JadeWorld world) {
        this(world, SCENE_TRANSITION_ANIM);
    }

    public SpineAnimationPlayer(JadeWorld world, String... names) {
        super(world);
        this.animations = new SpineAnimationEntity[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each found entity is cast to SpineAnimationEntity, so a name that resolves to
            // another type throws here.
            this.animations[i] = (SpineAnimationEntity) world.findEntity(names[i]);
        }
    }

    /**
     * @param animations 已经创建的动画实体。不需要额外进行初始化
     */
    public SpineAnimationPlayer(JadeWorld world, SpineAnimationEntity... animations) {
        super(world);
        this.animations = animations;
    }

    public SpineAnimationPlayer setAnimationName(String animationName) {
        this.animationName = animationName;
        return this;
    }

    @Override
    public void onStart() {
        float duration = 0;
        for (final SpineAnimationEntity animation : this.animations) {
            animation.setActive(true);
            animation.playMain(this.animationName, new Runnable() {

                @Override
                public void run() {
                    // 动画播放完毕后，切换到idle动画
                    List<String> idleAnimations = new ArrayList<>();
                    // idle动画可以有多个
                    for (Animation animation : ((AnimationFrames) animation.getAnimationSource()).getSkeletonData().getAnimations()) {
                        if (animation.getName().startsWith(IDLE_ANIM)) {
                            idleAnimations.add(animation.getName());
                        }
                    }
                    for (int i = 0; i < idleAnimations.size(); i++) {
                        String name = idleAnimations.get(i);
                        // The first idle clip replaces the current one and the rest are added
                        // after it, all with the loop flag true; a skeleton with no idle clip is
                        // left as it is.
                        if (i == 0) {
                            animation.playMain(name, true);
                        } else {
                            animation.addAnimation(name, true);
                        }
                    }
                }
            });
            // The length is read just after play, and the maximum over all entities is kept: clips
            // of 1.2 and 2.0 give 2.0, and an empty array gives 0.
            float logicDuration = animation.getDuration();
            if (logicDuration > duration) {
                duration = logicDuration;
            }
        }
        this.stage.runAfter(new Runnable() {
            @Override
            public void run() {
                SpineAnimationPlayer.this.onFinished();
            }
        }, duration);
    }

    protected void onFinished() {
        runAction(new Runnable() {
            @Override
            public void run() {
                SpineAnimationPlayer.this.complete();
            }
        });
    }

    /**
     * Runs the action at once by default; subclasses can override it to defer completion.
     */
    public void runAction(Runnable action) {
        action.run();
    }

    /**
     * A voice that plays when the animation starts.
     */
    public SpineAnimationPlayer setVoice(final com.obmebex.gdx.media.MediaAction voice) {
        world.waitUntil(this::isRunning, () -> world.playMedia(voice));
        return this;
    }

    /**
     * A sound that plays when the animation starts.
     */
    public SpineAnimationPlayer setSound(final com.obmebex.gdx.media.AudioAsset sound) {
        world.waitUntil(this::isRunning, () -> sound.play(world.getGame()));
        return this;
    }

    /**
     * A sound that plays when the animation starts and one when the stage ends.
     */
    public SpineAnimationPlayer setSounds(com.obmebex.gdx.media.AudioAsset begin, final com.obmebex.gdx.media.AudioAsset end) {
        world.waitUntil(this::isFinished, () -> end.play(world.getGame()));
        return setSound(begin);
    }

    /**
     * The instruction voice that plays when the animation starts (setVoice).
     */
    public SpineAnimationPlayer setInstruction(com.obmebex.gdx.media.MediaAction instruction) {
        return setVoice(instruction);
    }

    /**
     * A sound that plays when the animation starts (setSound).
     */
    public SpineAnimationPlayer withSound(com.obmebex.gdx.media.AudioAsset sound) {
        return setSound(sound);
    }

    /**
     * A voice that plays when the animation starts (setVoice).
     */
    public SpineAnimationPlayer withVoice(com.obmebex.gdx.media.MediaAction voice) {
        return setVoice(voice);
    }


    /**
     * Plays the animation named as the sound (its file name, e.g. "transition") and the sound
     * with it.
     */
    public SpineAnimationPlayer setAnimationName(com.obmebex.gdx.media.AudioAsset sound) {
        setAnimationName(sound.getName());
        return setSound(sound);
    }

    /**
     * A voice that plays when the animation starts, as setVoice.
     */
    public SpineAnimationPlayer setAnimationName(com.obmebex.gdx.media.MediaAction voice) {
        return setVoice(voice);
    }

    /**
     * A sound when the animation starts, a looping one while it plays and one when the stage
     * ends, which stops the loop.
     */
    public SpineAnimationPlayer withSounds(com.obmebex.gdx.media.AudioAsset begin, final com.obmebex.gdx.media.AudioAsset loop,
                                           final com.obmebex.gdx.media.AudioAsset end) {
        world.waitUntil(this::isRunning, () -> {
            com.obmebex.gdx.media.MediaHandle player = loop.getPlayer(world.getGame());
            if (player != null) {
                player.setLooping(true);
                player.play();
            }
        });
        world.waitUntil(this::isFinished, () -> {
            com.obmebex.gdx.media.MediaHandle player = loop.getPlayer(world.getGame());
            if (player != null) {
                player.stop();
            }
        });
        return setSounds(begin, end);
    }

    /**
     * A sound when the animation starts and one when the stage ends (setSounds).
     */
    public SpineAnimationPlayer withSounds(com.obmebex.gdx.media.AudioAsset begin, com.obmebex.gdx.media.AudioAsset end) {
        return setSounds(begin, end);
    }

    /**
     * The voice the stage speaks as the animation plays (setVoice).
     */
    public SpineAnimationPlayer withAudio(com.obmebex.gdx.media.MediaAction audio) {
        return setVoice(audio);
    }

    /**
     * The first two sounds play when the animation starts, the last when the stage ends.
     */
    public SpineAnimationPlayer setSounds(com.obmebex.gdx.media.AudioAsset begin, com.obmebex.gdx.media.AudioAsset with,
            com.obmebex.gdx.media.AudioAsset end) {
        setSound(with);
        return setSounds(begin, end);
    }

    /**
     * A voice that plays when the animation starts (setVoice).
     */
    public SpineAnimationPlayer withSound(com.obmebex.gdx.media.MediaAction voice) {
        return setVoice(voice);
    }

    /**
     * The instruction voice that plays when the animation starts (setVoice).
     */
    public SpineAnimationPlayer withInstruction(com.obmebex.gdx.media.MediaAction instruction) {
        return setVoice(instruction);
    }

    @Override
    public void onActivate() {
        onEnter();
    }

    /**
     * The stage is entered, just before it starts: subclasses get their things ready here (touch,
     * sounds); nothing by default.
     */
    public void onEnter() {
    }
}
