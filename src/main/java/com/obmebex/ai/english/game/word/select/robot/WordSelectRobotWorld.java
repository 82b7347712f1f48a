/*
 * Runs one speak-the-word round per game word, using a robot and a per-word spine effect that
 * follows the robot's cloud bone. init picks the first word and builds the robot and its effect.
 * The enter step then starts speech listening, and every ASR result goes to createHintEntity. That
 * call either ends the game after a final animation, or advances wordIndex and chains
 * showPauseDialog, fadeOutEffect and isDesktopDevice, which builds the next word's effect and
 * listens again. wordIndex, currentWord and effectEntity are the state these methods share, and
 * update skips the effect whenever it is null.
 */
package com.obmebex.ai.english.game.word.select.robot;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.controller.AsrController;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.media.MediaAction;
import engine.framework.base.format.IndexFormatter;

public class WordSelectRobotWorld extends BaseAiEnglishGameWorld<WordSelectRobotGame, WordSelectRobotAsset> {
    private static final int FRAME_RATE = 30;
    /**
     * setupRobot gives every lamp slot the first entry of this array as its attachment.
     */
    private static final String[] LAMP_IDLE_ANIMATIONS = new String[]{
            "robot_lamp_a",
            "robot_lamp_b"
    };

    /**
     * Index into words of the word being spoken; it only moves forward, one step per ASR result,
     * and never goes past words.length - 1.
     */
    private int wordIndex;
    private String currentWord;

    /**
     * Rebuilt for every word from that word's spine_ asset; it is nulled in fadeOutEffect just
     * before isDesktopDevice builds the next one.
     */
    private SpineAnimationEntity effectEntity;
    private SpineAnimationEntity robotEntity;

    private String[] words;
    /**
     * Bone of the cloud slot; update reads it every frame to place and rotate the effect.
     */
    private Bone robotAnchor;

    public WordSelectRobotWorld(WordSelectRobotAsset asset) {
        super(asset);
    }


    private static final String CLOUD_IMAGE = "pic_cloud";
    private static final String[] LAMP_ANIMATIONS = new String[]{
            "robot_lamp_a",
            "robot_lamp_a2",
            "robot_lamp_a3"
    };


    /**
     * Ending for the last word: loops the robot and effect animations, then leaves the world
     * through onExit after runLater's 2f delay.
     */
    private void shouldShowSkip() {
        robotEntity.playMain("k_idle2_3", true);
        robotEntity.play();

        effectEntity.playMain("effect1", true);
        effectEntity.play();

        runLater(new Runnable() {
            @Override
            public void run() {
                onExit();
            }
        }, 2f);


    }

    /**
     * Plays one robot animation and one effect animation side by side. Each listener returns its
     * entity to a looping idle, but only the effect's completion continues to fadeOutEffect, so
     * the next word waits for the effect and not for the robot.
     */
    private void showPauseDialog() {
        robotEntity.playMain("k_idle2_3");

        // wait for the robot animation to end
        robotEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                robotEntity.stop();
                robotEntity.getSkeleton().setAttachment(CLOUD_IMAGE, null);

                robotEntity.playMain("k_idle1", true);
                robotEntity.play();
            }
        });
        robotEntity.play();

        // wait for effect end
        effectEntity.playMain("effect1");
        effectEntity.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity entity) {
                effectEntity.stop();

                effectEntity.playMain("idle", true);
                effectEntity.play();

                fadeOutEffect();
            }
        });
        effectEntity.play();
    }


    /**
     * Runs a timeline of two 0.5 tweens on the effect (type 303 to 0, type 100 to 360); its
     * callback removes the old effect and starts the next word.
     */
    private void fadeOutEffect() {
        Timeline.createParallel()
                .push(Tween.to(effectEntity, EntityAccessor.SCALE, .5f).target(0))
                .push(Tween.to(effectEntity, EntityAccessor.ROTATION, .5f).target(360))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The reference is nulled so update stops positioning the removed entity
                        // before isDesktopDevice assigns the replacement.
                        removeEntity((Entity) effectEntity);
                        effectEntity = null;

                        isDesktopDevice();
                    }
                })
                .start(getTweenManager());
    }

    /**
     * Must run after currentWord is set, because the first effect is loaded from currentWord's
     * spine_ asset.
     */
    private void setupRobot() {
        robotEntity = (SpineAnimationEntity) findEntity("robot");

        // setup lamp and cloud attachments
        for (int i = 0; i < LAMP_ANIMATIONS.length; i++) {
            robotEntity.getSkeleton().setAttachment(LAMP_ANIMATIONS[i], LAMP_IDLE_ANIMATIONS[0]);
        }
        robotEntity.getSkeleton().setAttachment(CLOUD_IMAGE, null);

        robotEntity.setEnabled(false);
        robotEntity.playMain("k_idle1", true);
        robotEntity.play();

        // get cloud image bone
        robotAnchor = robotEntity.getSlot(CLOUD_IMAGE).getBone();

        // setup effect
        effectEntity = new SpineAnimationEntity(asset.getSpine("spine_" + currentWord));
        // The effect starts at uniform scale 0 and is tweened below with type 303 toward 0.27.
        // isDesktopDevice repeats these steps for later words, so a change here has to be made
        // there too.
        effectEntity.playMain("idle", true);
        effectEntity.play();
        effectEntity.setZOrder(30);
        effectEntity.setUniformScale(0);
        addEntity((Entity) effectEntity);

        Tween.to(effectEntity, EntityAccessor.SCALE, .5f)
                .target(.27f)
                .start(getTweenManager());

        int cloudSlotIndex = robotEntity.indexOfSlot(CLOUD_IMAGE);
        AnimationFrame[] frames = new AnimationFrame[]{
                new AnimationFrame(29, 0, cloudSlotIndex),
                new AnimationFrame(31, cloudSlotIndex)
        };
        robotEntity.setFrames(frames);
    }

    @Override
    public void onExit() {
        super.onExit();
    }


    /**
     * Handles every ASR result, and listening stops before any animation starts. For example, with
     * three words the results at index 0 and 1 advance to 1 and 2, and the result at index 2 ends
     * the game.
     */
    public void createHintEntity() {
        stopListening();

        if (wordIndex + 1 >= words.length) {
            shouldShowSkip();
            return;
        }

        wordIndex++;
        showPauseDialog();

    }

    public void isDesktopDevice() {
        // createHintEntity has already advanced wordIndex, so this picks up the next word.
        currentWord = words[wordIndex];

        effectEntity = new SpineAnimationEntity(asset.getSpine("spine_" + currentWord));
        effectEntity.playMain("idle", true);
        effectEntity.play();
        effectEntity.setZOrder(30);
        effectEntity.setUniformScale(0);
        addEntity((Entity) effectEntity);


        Tween.to(effectEntity, EntityAccessor.SCALE, .5f)
                .target(.27f)
                .start(getTweenManager());


        // The prefix comes from wordIndex - 1, so the second word (wordIndex 1) formats 0; the
        // first word gets an empty prefix in buildEnterSteps instead.
        asrEntity.setTargets(new Entity[]{effectEntity});
        MediaAction word = createMediaAction(IndexFormatter.format(wordIndex - 1));
        MediaAction grammar = createMediaAction("c", Grammar.toPlural(currentWord), currentWord);

        asrEntity.getPrompt().setPrefix(word);
        asrEntity.getPrompt().setContent(grammar);
        // Same listen call as the enter step; its callback leads back to createHintEntity for the
        // following word.
        startAsrDirect(currentWord, 1, new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                createHintEntity();
            }
        });
    }



    @Override
    public void init() {
        super.init();

        // Resetting here makes every init start from the first word; words must be non-empty, or
        // words[0] throws.
        wordIndex = 0;
        words = game.getWords();
        currentWord = words[wordIndex];

        // setup robot
        setupRobot();

        startAsr(game.getWords());
        asrEntity.setController(new AsrController(this, asrEntity));
        asrEntity.setTargets(new Entity[]{effectEntity});
    }

    @Override
    protected void buildEnterSteps() {
        addStep(new Runnable() {
            @Override
            public void run() {
                MediaAction word = createMediaAction("");
                MediaAction grammar = createMediaAction("c", Grammar.toPlural(currentWord), currentWord);

                asrEntity.getPrompt().setPrefix(word);
                asrEntity.getPrompt().setContent(grammar);
                // The callback ignores what was recognised, so any ASR result moves the round on.
                startAsrDirect(currentWord, 1, new AsrCallback() {
                    @Override
                    public void onResult(AsrResult result) {
                        createHintEntity();
                    }
                });
            }
        });
    }

    @Override
    protected void buildPhaseSteps() {
        super.buildPhaseSteps();
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }


    @Override
    public void update(float delta) {
        super.update(delta);

        // Each frame pins the effect to the robot position plus the cloud bone's z() and A()
        // values, with its rotation set to the negated w().
        if (effectEntity != null) {
            effectEntity.setX(robotEntity.getX() + robotAnchor.getWorldX());
            effectEntity.setY(robotEntity.getY() + robotAnchor.getWorldY());
            effectEntity.setRotation(-robotAnchor.getWorldRotationX());
        }
    }
}
