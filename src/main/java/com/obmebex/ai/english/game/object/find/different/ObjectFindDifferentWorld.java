/*
 * Runs a three-stage find-the-different-one round. init builds a zero-gravity physics world, the
 * color filter, the windows, three hidden hearts and fifteen bubbles, each carrying an item
 * animation, and all stages then share that bubble list. In the start stage two pipe buttons shoot
 * the bubbles out, one per press in list order. The find stage lights the windows, fades the
 * filter and lets the player tap bubbles, and each of the three answer bubbles charges one heart.
 * The end stage shrinks the remaining bubbles and advances, with tweens, delayed runs and the
 * physics world driving all motion.
 */
package com.obmebex.ai.english.game.object.find.different;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.binding.BodyBinding;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shader.ColorFilterShader;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.ai.english.framework.support.tv.DefaultTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvKeyInputManager;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.tap.TapListener;
import engine.framework.base.event.touch.ClickListener;
import engine.framework.base.physics.PhysicsBody;
import engine.framework.base.physics.PhysicsWorld;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.core.base.mask.RenderMask;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindDifferentWorld extends BaseAiEnglishGameWorld<ObjectFindDifferentGame, ObjectFindDifferentAsset> {

    /**
     * Number of non-answer bubbles requested from the asset; together with NUM_DIFFERENT_ITEMS
     * this gives 15 bubbles and therefore 15 button presses in the start stage.
     */
    public static final int NUM_IDENTICAL_ITEMS = 12;
    /**
     * Equal to HEART_COUNT, so tapping every answer bubble fills every heart and ends the find
     * stage.
     */
    public static final int NUM_DIFFERENT_ITEMS = 3;

    /**
     * Shows the two pipe buttons and lets the player shoot every bubble into the physics world,
     * then moves on once none are left.
     */
    private class StartStage extends GameStage {
        private Button[]             buttons;
        /**
         * Consumed from the front, so the 12 non-answer bubbles leave before the 3 answer bubbles.
         */
        private List<Bubble>         pendingBubbles;

        /**
         * Each button wraps the level-list asset buttonN, sits at the anchor of button_posN and
         * owns pipeN; its name, left or right, later picks the sign of the launch velocity's x.
         */
        private void createButtons() {
            buttons = new Button[2];
            for (int i = 0; i < buttons.length; i++) {
                LevelListEntity button = new LevelListEntity(ObjectFindDifferentWorld.this.asset.getLevelListAsset("button" + (i + 1)));
                Vector2 buttonPos = ObjectFindDifferentWorld.this.findEntity("button_pos" + (i + 1)).getAnchorPosition();
                SpineAnimationEntity pipe = (SpineAnimationEntity) ObjectFindDifferentWorld.this.findEntity("pipe" + (i + 1));
                pipe.getSkeleton().getRootBone().setScaleX((i != 0) ? -1 : 1);
                pipe.setZOrder(ENTITY_LAYER_FRONT);
                buttons[i] = new Button(button, pipe);
                buttons[i].setAlignedPosition(buttonPos);
                buttons[i].setName(i == 0 ? "left" : "right");
                buttons[i].setZOrder(ENTITY_LAYER_FRONT);
            }
        }

        /**
         * Copied rather than shared, so removals in popBubble leave the world's bubbles list
         * intact for the later stages.
         */
        private void copyBubbles() {
            pendingBubbles = new ArrayList<>(bubbles);
        }

        /**
         * Disables every button; popBubble calls it once the queue is empty so no further press
         * can reach an empty list.
         */
        private void activateButtons() {
            for (Button b : buttons) {
                b.disable();
            }
        }

        /**
         * Heart i starts after 0.2 + 0.2*i seconds (0.2, 0.4, 0.6 s). Only the first heart is
         * played here and then loops idle; the others wait for onCorrectAnswer to start them as
         * the next heart.
         */
        private void animateHeartsIn() {
            for (int i = 0; i < heartEntities.length; i++) {
                float time = 0.2f + i * 0.2f;
                final SpineAnimationEntity entity = heartEntities[i];
                Tween.set(entity, 601).target(0).delay(time)
                        .start(ObjectFindDifferentWorld.this.getTweenManager());
                Tween.from(entity, 303, 0.5f).target(0).delay(time)
                        .setCallback((type, source) -> {
                            if (entity == heartEntities[0]) {
                                entity.setAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onComplete(AnimationEntity animation) {
                                        entity.setLoopAnimation("idle", true);
                                        entity.play();
                                    }

                                });
                                entity.play();
                            }
                        }).start(ObjectFindDifferentWorld.this.getTweenManager());
            }
        }

        private void extendButtons() {
            for (Button button : buttons) {
                button.extendPipe();
            }

            SoundEffects.PIPE_EXTEND.play(ObjectFindDifferentWorld.this.gameWords);
            SoundEffects.BUTTONS_APPEAR.play(ObjectFindDifferentWorld.this.gameWords);
        }

        private void retractButtons() {
            for (Button button : buttons) {
                button.retractPipe();
            }
        }

        @Override
        public void execute() {
            ObjectFindDifferentWorld.this.getVoiceAction("click").queue().play(ObjectFindDifferentWorld.this.getMediaManager());

            animateHeartsIn();
            ObjectFindDifferentWorld.this.stopWindowLights();
            // The queue is filled in the same call, before the buttons enable themselves at the
            // end of extendPipe's 0.5 s tween, so no press finds it unset.
            createButtons();
            extendButtons();
            copyBubbles();

            // On TV, key press and release go to pressEntity and releaseEntity on the matching
            // button, confirm registers both buttons through registerTvEntity, and every handler
            // returns true.
            if (LaunchConfig.launchType == LaunchType.TV) {
                BaseTVIM tvim = new TvKeyInputManager(ObjectFindDifferentWorld.this) {

                    @Override
                    public boolean onKeyDown(int keycode) {
                        // 101 picks the left button, 102 the right one
                        if (keycode == 101) {
                            ObjectFindDifferentWorld.this.pressEntity(buttons[0]);
                        } else if (keycode == 102) {
                            ObjectFindDifferentWorld.this.pressEntity(buttons[1]);
                        }
                        return true;
                    }

                    @Override
                    public boolean onConfirm() {
                        ObjectFindDifferentWorld.this.registerTvEntity(buttons[0]);
                        ObjectFindDifferentWorld.this.registerTvEntity(buttons[1]);

                        return true;
                    }

                    @Override
                    public boolean onKeyHold(int keycode) {
                        return true;
                    }

                    @Override
                    public boolean onKeyUp(int keycode) {
                        if (keycode == 101) {
                            ObjectFindDifferentWorld.this.releaseEntity(buttons[0]);
                        } else if (keycode == 102) {
                            ObjectFindDifferentWorld.this.releaseEntity(buttons[1]);
                        }
                        return true;
                    }
                };
                ObjectFindDifferentWorld.this.setInputManager(TVIMKey.class, tvim);
            }
        }

        /**
         * A level-list button paired with a pipe animation: pressing shows level 2 and shoots the
         * next queued bubble from the pipe mouth, and releasing returns to level 1.
         */
        private class Button extends LevelListEntity {
            private SpineAnimationEntity pipe;
            private Vector2              bubblePos;

            public Button(LevelListEntity entity, SpineAnimationEntity pipe) {
                super(entity);
                ObjectFindDifferentWorld.this.addEntity(this);
                // Starts disabled; extendPipe enables it once its tween completes.
                disable();

                this.pipe = pipe;
                pipe.setAnimation("in");

                addClickListener(new ClickListener() {
                    @Override
                    public void onClick(Entity entity, float x, float y) {
                        SoundEffects.TAP.play(ObjectFindDifferentWorld.this.gameWords);
                        Button.this.setLevel(2);
                        Button.this.setUniformScale(1.0f);

                        popBubble();
                    }

                    @Override
                    public void onTouchUp(Entity entity, float x, float y) {
                        Button.this.setLevel(1);
                    }
                });
            }

            /**
             * Takes the head of the queue, marks it poppedOut so updateSelf starts sizing its
             * fixtures from its scale, and launches it from bubblePos. The velocity is (400, -300)
             * for the left button and (-400, -300) for the right. When the tweenRotation on the
             * bubble finishes, scaleUp is set and that fixture sizing stops.
             */
            private void popBubble() {
                pipe.playOnce("effect");

                Bubble bubble = pendingBubbles.remove(0);
                Vector2 launchDirection = new Vector2();
                bubble.tweenRotation(1f, 0.5f).setCallback((type, source) -> {
                    bubble.scaleUp = true;
                });

                bubble.poppedOut = true;
                if (getName().equals("left")) {
                    launchDirection.set(FLY_TARGET_X, FLY_TARGET_Y);
                } else {
                    launchDirection.set(-FLY_TARGET_X, FLY_TARGET_Y);
                }
                bubble.launch(bubblePos, launchDirection);
                SoundEffects.BUBBLE_OUT.play(ObjectFindDifferentWorld.this.gameWords);

                // The last press disables the buttons and the idle timer, then after about 0.83 s
                // retracts the pipes and enters FindStage.
                if (pendingBubbles.size() == 0) {
                    activateButtons();
                    ObjectFindDifferentWorld.this.disableIdleTimer();

                    ObjectFindDifferentWorld.this.runDelayed(() -> {
                        retractButtons();
                        ObjectFindDifferentWorld.this.nextStage();
                    }, 0.8333334f);
                }
            }

            /**
             * The pipe is shown and played, and its animation listener records bubblePos as
             * bone5's position offset by the pipe's own position; popBubble launches from that
             * point.
             */
            private void extendPipe() {
                tweenSizeAt(0, 0.5f).setCallback((type, source) -> enable());

                pipe.setVisible(true);
                pipe.setAnimationListener((AnimationEntity entity) -> {
                    bubblePos = new Vector2();
                    bubblePos.x = pipe.findBone("bone5").getWorldX() + pipe.getX();
                    bubblePos.y = pipe.findBone("bone5").getWorldY() + pipe.getY();
                });
                pipe.play();
            }

            /**
             * Plays the pipe's out animation alongside a 0.5 s tween on the button.
             */
            private void retractPipe() {
                tweenRotationAt(getCenterY() + ObjectFindDifferentWorld.this.getViewHeight() / 2, 0.5f);
                pipe.playOnce("out");
            }
        }
    }

    /**
     * Lights the windows, fades the item filter and enables tapping on all bubbles; the stage ends
     * from onCorrectAnswer after the third answer.
     */
    private class FindStage extends GameStage {

        private void enableBubbles() {
            for (Bubble bubble : bubbles) {
                bubble.enable();
            }
        }

        /**
         * Tweens the shader target to 0 over 0.5 s, and only then removes the filter drawable from
         * every item, so the items keep drawing through it until the fade ends.
         */
        private void fadeOutColorFilter() {
            Tween.to(colorFilterShader.getTweenTarget(), 2001, 0.5f).target(0.0f).setCallback((type, source) -> {
                for (Bubble b : bubbles) {
                    b.item.clearDrawables();
                }
            }).start(ObjectFindDifferentWorld.this.getTweenManager());
        }

        @Override
        public void execute() {
            ObjectFindDifferentWorld.this.setHintEnabled(false);
            ObjectFindDifferentWorld.this.getVoiceAction("find").play(ObjectFindDifferentWorld.this.getMediaManager());

            ObjectFindDifferentWorld.this.startFindPhase();
            fadeOutColorFilter();
            enableBubbles();

            // On TV the bubbles become the targets of a TvEntityManager.
            if (LaunchConfig.launchType == LaunchType.TV) {
                BaseTVIM tvim = new TvEntityManager(ObjectFindDifferentWorld.this);
                tvim.setTargets(bubbles);
                ObjectFindDifferentWorld.this.setInputManager(TVIMKey.class, tvim);
            }
        }

    }

    /**
     * Shrinks each bubble still showing after a random per-bubble delay, then plays the finish
     * sound and advances.
     */
    private class EndStage extends GameStage {

        @Override
        public void execute() {
            SoundEffects.BUBBLES_VANISH.play(ObjectFindDifferentWorld.this.gameWords);

            for (final Bubble bubble : bubbles) {
                // Bubbles still at scale 0 were never grown and are skipped.
                if (bubble.getAverageScale() == 0) continue;

                final Timeline timeline = Timeline.createSequence();
                timeline.push(Tween.to(bubble, 303, 0.1f).target(1.2f));
                timeline.push(Tween.to(bubble, 303, 0.5f).target(0f));

                // Each bubble waits RandomUtil.randomUpTo(1.0f) + 0.5 s, then is unbound from its
                // body before its two-step timeline starts (to 1.2 in 0.1 s, then to 0 in 0.5 s).
                ObjectFindDifferentWorld.this.runDelayed(new Runnable() {

                    @Override
                    public void run() {
                        bubble.unbind();
                        timeline.start(ObjectFindDifferentWorld.this.getTweenManager());
                    }
                }, RandomUtil.randomUpTo(1.0f) + 0.5f);
            }


            ObjectFindDifferentWorld.this.runDelayed(() -> {
                SoundEffects.FINISH.play(ObjectFindDifferentWorld.this.gameWords);
            }, 0.1f);

            // The stage advances at 1.5 s whether or not every delayed vanish has started.
            ObjectFindDifferentWorld.this.runDelayed(() -> {
                ObjectFindDifferentWorld.this.nextStage();
            }, 1.5f);
        }

    }


    /**
     * Z orders: bubbles at 1, buttons and pipes at 2, hearts at 4; the flying star uses 1000.
     */
    private static final int ENTITY_LAYER_BACK  = 1;
    private static final int ENTITY_LAYER_FRONT = 2;
    private static final int HEART_LAYER        = 4;
    private static final int HEART_COUNT        = 3;

    private static final int PIPE_COUNT = 2;
    /**
     * Launch velocity components for popped bubbles; the sign of x flips for the right button.
     */
    private static final float FLY_TARGET_X = 400;
    private static final float FLY_TARGET_Y = -300;

    /**
     * Each window entity is looked up as scene_ plus one of these names.
     */
    private static final String[] windowNames = new String[] {
            "window1",
            "window2",
            "window3",
            "window4",
            "window5"
    };

    private SpineAnimationEntity[] windowEntities;
    private SpineAnimationEntity[] heartEntities;
    /**
     * Counts correct taps and indexes the next heart to charge; reaching HEART_COUNT ends the find
     * stage.
     */
    private int                    heartIndex;
    /**
     * Built once in createHintEntity in bubbleNames order and shared by all three stages.
     */
    private List<Bubble>           bubbles;
    /**
     * First target word, compared with each bubble's name minus its last character.
     */
    private String                 answer;
    /**
     * Item scale relative to its bubble; updateSelf multiplies the bubble's own scale by it.
     */
    private float                  bubbleScale;

    private ColorFilterShader colorFilterShader;
    private RenderMask        colorFilter;

    /**
     * Created in showPauseDialog; Bubble.launch needs it, so init calls that first.
     */
    private PhysicsWorld physicsWorld;


    public ObjectFindDifferentWorld(ObjectFindDifferentAsset asset) {
        super(asset);
    }

    /**
     * Builds one Bubble per asset bubble name, each with its own item animation drawn through
     * colorFilter at bubbleScale. Bubbles start at scale 0 and disabled, so they stay invisible
     * and untappable until launched and enabled. Dropping the last character gives the bubble's
     * name, so "dog2" becomes "dog" and matches answer; this relies on the one-digit suffixes the
     * asset appends.
     */
    private void createHintEntity() {
        bubbles = new ArrayList<Bubble>();
        List<String> bubbleNames = ((ObjectFindDifferentAsset) asset).bubbleNames;
        for (int i = 0; i < bubbleNames.size(); i++) {
            String name = bubbleNames.get(i);
            final AnimationAsset entityAsset = asset.getAnimationAsset("bubble");
            SpineAnimationEntity itemEntity = new SpineAnimationEntity(asset.getAnimationAsset(name));
            itemEntity.setUniformScale(bubbleScale);
            itemEntity.playAnimation("idle", true);
            itemEntity.addDrawable(colorFilter);
            addEntity(itemEntity);
            final Bubble bubble = new Bubble(entityAsset, itemEntity);
            bubble.setZOrder(ENTITY_LAYER_BACK);
            bubble.setUniformScale(0);
            bubble.disable();
            bubble.setName(name.substring(0, name.length() - 1));
            bubbles.add(bubble);
        }
    }

    /**
     * A tappable bubble that carries an item entity, keeps the item on its position, rotation and
     * scale, and, once launched, follows a physics body.
     */
    private class Bubble extends SpineAnimationEntity {

        private static final float SPEED  = 1500f;
        /**
         * Touch circle radius of 107.5, also used as the base for fixture sizing in updateSelf.
         */
        private static final float RADIUS = 215f / 2f;

        private SpineAnimationEntity item;
        private Circle               circleTouchBound;
        private boolean              poppedOut;
        private boolean              scaleUp;


        public Bubble(AnimationAsset asset, SpineAnimationEntity item) {
            super(asset);
            ObjectFindDifferentWorld.this.addEntity(this);

            this.item = item;

            // updateSelf keeps the touch circle centred on the bubble.
            circleTouchBound = new Circle(getX(), getY(), RADIUS);
            setTouchShape(circleTouchBound);

            poppedOut = false;
            scaleUp = false;

            playAnimation("idle", true);

            addTapListener(new TapListener() {
                @Override
                public void onTap(Entity entity) {
                    SoundEffects.TAP.play(ObjectFindDifferentWorld.this.gameWords);

                    // A tap is correct only if the stripped name equals answer; non-answer bubbles
                    // stay tappable, while answer bubbles disable themselves in onCorrectAnswer.
                    if (Bubble.this.getName().equals(answer)) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer();
                    }
                }
            });

        }

        /**
         * Reports the miss, gives feedback, wobbles the bubble with four 0.2 s tweenOrigin steps
         * and kicks it at speed SPEED / 3 = 500.
         */
        private void onWrongAnswer() {
            ObjectFindDifferentWorld.this.reportWrong(answer);
            SoundEffects.WRONG.play(ObjectFindDifferentWorld.this.gameWords);
            AiEffects.WRONG_FEEDBACK.trigger(ObjectFindDifferentWorld.this.gameWords);

            ObjectFindDifferentWorld.this.getAudioAction("wrong");

            Timeline.createSequence()
                    .push(
                            tweenOrigin(0.5f, 0.2f)
                    )
                    .push(
                            tweenOrigin(1f, 0.2f)
                    )
                    .push(
                            tweenOrigin(0.5f, 0.2f)
                    )
                    .push(
                            tweenOrigin(1.0f, 0.2f)
                    )
                    .start(ObjectFindDifferentWorld.this.getTweenManager());

            {
                // x is drawn between -500 and 500 and y is set so the vector's length is always
                // 500, with y never negative; for example x = 300 gives y = sqrt(250000 - 90000) =
                // 400.
                Vector2 linearVelocity = new Vector2();
                linearVelocity.x = RandomUtil.randomRange(-SPEED / 3, SPEED / 3);
                linearVelocity.y = (float) Math.sqrt(SPEED / 3 * (SPEED / 3) - linearVelocity.x * linearVelocity.x);
                getBinding().setLinearVelocity(linearVelocity);
            }
        }

        /**
         * Charges heartEntities[heartIndex]: the bubble is disabled and unbound, and a flying star
         * spawns at its position. After the bubble's two-step tweenRotation, the star travels to
         * the heart, which then plays power2 and starts the next heart.
         */
        private void onCorrectAnswer() {
            ObjectFindDifferentWorld.this.reportCorrect(answer);

            final SpineAnimationEntity heartEntity = heartEntities[heartIndex];
            // null on the last heart, so no next heart is started.
            final SpineAnimationEntity nextHeartEntity = heartIndex + 1 >= HEART_COUNT ? null : heartEntities[heartIndex + 1];

            disable();

            final SpineAnimationEntity flyingStar = new SpineAnimationEntity(ObjectFindDifferentWorld.this.asset.getAnimationAsset("flying_star"));
            flyingStar.setZOrder(1000);
            flyingStar.setUniformScale(0);
            flyingStar.setLoopAnimation("animation", true);
            flyingStar.setTimeScale(2);
            flyingStar.setPosition(getX(), getY());
            flyingStar.setVisibility(Entity.INVISIBLE);
            ObjectFindDifferentWorld.this.addEntity(flyingStar);

            playAnimation("select", true);

            // heartIndex advances before any tween runs; heartEntity was captured first, so a
            // quick second correct tap already targets the next heart.
            unbind();
            heartIndex += 1;

            SoundEffects.CORRECT.play(ObjectFindDifferentWorld.this.gameWords);
            // The third correct tap locks input and advances to EndStage only after the word audio
            // finishes; earlier taps play the word followed by correct feedback.
            if (heartIndex == HEART_COUNT) {
                ObjectFindDifferentWorld.this.lockInput();
                ObjectFindDifferentWorld.this.playThen(new WordMusicBuilder(answer).build(ObjectFindDifferentWorld.this.gameWords), () -> {
                    ObjectFindDifferentWorld.this.nextStage();
                });
            } else {
                ObjectFindDifferentWorld.this.playAll(new MediaAction[] {
                        new AudioSequence(new WordMusicBuilder(answer).build(ObjectFindDifferentWorld.this.gameWords),
                                AiEffects.CORRECT_FEEDBACK.createMedia(ObjectFindDifferentWorld.this.gameWords))
                });
            }

            final SpineAnimationEntity nextHeart = nextHeartEntity;
            Timeline.createSequence()
                    .push(
                            tweenRotation(1.2f, 0.1f)
                    )
                    .push(
                            tweenRotation(0f, 0.3f)
                    )
                    .setCallback((type, source) -> {
                        flyingStar.setVisibility(Entity.VISIBLE);
                        // Travel time is distance over 1500 units per second, so a heart 750 away
                        // takes 0.5 s, and the tween on 400 starts after half of that.
                        float l = flyingStar.getPosition().dst(heartEntity.getPosition());
                        float time = l / 1500f;
                        float timeHalf = time / 2f;
                        Timeline.createParallel()
                                .push(Tween.to(flyingStar, 303, time).target(1f).ease(Linear.INOUT))
                                .push(Tween.to(flyingStar, 200, time).target(heartEntity.getX()).ease(Linear.INOUT))
                                .push(Tween.to(flyingStar, 204, time).target(heartEntity.getY()).ease(Cubic.OUT))
                                .push(
                                        Tween.to(flyingStar, 400, timeHalf)
                                                .target(0.75f)
                                                .delay(timeHalf)
                                )
                                .setCallback((eventType, eventSource) -> {
                                    // On arrival the star is removed, the reached heart restarts
                                    // from power2, and the next heart, if any, plays once and then
                                    // loops idle.
                                    ObjectFindDifferentWorld.this.playEffectSound("heart_energy");

                                    ObjectFindDifferentWorld.this.removeEntity(flyingStar);
                                    heartEntity.resetAnimation();
                                    heartEntity.setAnimation("power2");
                                    heartEntity.play();

                                    if (nextHeart != null) {
                                        nextHeart.setAnimationListener(new AnimationListener() {
                                            @Override
                                            public void onComplete(AnimationEntity animation) {
                                                nextHeart.setLoopAnimation("idle", true);
                                                nextHeart.play();
                                            }
                                        });
                                        nextHeart.play();
                                    }
                                })
                                .start(ObjectFindDifferentWorld.this.getTweenManager());

                    })
                    .start(ObjectFindDifferentWorld.this.getTweenManager());

        }

        /**
         * The bubble grows or shrinks from the scale it has to the target (the engine's own
         * tweenRotation tweens from the target), started with the next update unless a timeline
         * takes it first.
         */
        @Override
        public Tween tweenRotation(float target, float duration) {
            final Tween tween = Tween.to(this, com.obmebex.gdx.entity.EntityAccessor.SCALE, duration).target(target);
            ObjectFindDifferentWorld.this.runLater(() -> {
                if (!tween.isStarted()) {
                    tween.start(ObjectFindDifferentWorld.this.getTweenManager());
                }
            }, 0);
            return tween;
        }

        // The bubble is bound to its body (launch)
        @Override
        public com.obmebex.gdx.entity.binding.BodyBinding getBinding() {
            return (com.obmebex.gdx.entity.binding.BodyBinding) super.getBinding();
        }

        /**
         * Keeps the item following the bubble, so at bubble scale 1 the item is at 0.18. While a
         * bubble is popped out and not yet scaleUp, every fixture is given getAverageScale() *
         * RADIUS, for example 107.5 at scale 1.
         */
        @Override
        public void updateSelf(float delta) {
            super.updateSelf(delta);

            if (item != null) {
                item.setX(getX());
                item.setY(getY());
                item.setRotation(getRotation());
                item.setUniformScale(getAverageScale() * bubbleScale);
            }

            circleTouchBound.setX(getX());
            circleTouchBound.setY(getY());

            if (poppedOut && !scaleUp && getBinding() != null) {
                for (Fixture fixture : getBinding().getFixtures()) {
                    // the physics counts in world units, so the body is as large as the bubble drawn
                    fixture.getShape().setRadius(getAverageScale() * RADIUS);
                }
            }
        }

        /**
         * Creates a body at birthPos and binds the bubble to it, so each update copies the body's
         * position and angle. targetPos is used directly as the velocity, and the spin is random
         * between -30 and 30.
         */
        private void launch(Vector2 birthPos, Vector2 targetPos) {
            PhysicsBody body = physicsWorld.createBody("body", 0, 0);
            body.setStartPosition(birthPos);
            body.getBody().setBullet(true);
            bindBody(body, new BodyBinding(body) {
                @Override
                public void update(Entity entity) {
                    Bubble.this.setX(body.getX());
                    Bubble.this.setY(body.getY());
                    Bubble.this.setRotation(body.getAngle());
                }
            });
            body.setVelocity(targetPos.x, targetPos.y);
            body.setAngularVelocity(RandomUtil.randomRange(-30f, 30f));
        }

        @Override
        public void drawWithOrder(com.badlogic.gdx.graphics.g2d.Batch batch, int i) {
            // the item is drawn beneath the bubble
            if (item != null) {
                item.drawOrdered(batch, i);
            }
            super.drawWithOrder(batch, i);
        }
    }

    /**
     * Collects the three heart entities, set to power1 and hidden; animateHeartsIn later brings
     * them in.
     */
    private void isDesktopDevice() {
        heartEntities = new SpineAnimationEntity[HEART_COUNT];
        for (int i = 0; i < heartEntities.length; i++) {
            SpineAnimationEntity heart = (SpineAnimationEntity) findEntityAt("heart", i);
            heart.setAnimation("power1");
            heart.setZOrder(HEART_LAYER);
            heart.setVisible(false);

            heartEntities[i] = heart;
        }
    }

    /**
     * Starts the light entity looping its idle animation.
     */
    private void shouldShowSkip() {
        SpineAnimationEntity light = (SpineAnimationEntity) findEntity("light");
        light.setLoopAnimation("idle", true);
        light.play();
    }

    /**
     * Creates the zero-gravity physics world from physics.xml in the asset path and moves its
     * walls. The right wall moves out by twice the world width, the bottom wall goes to (world
     * width, view height), the top wall moves by twice the world height, and every wall gets zero
     * friction.
     */
    private void showPauseDialog() {
        setGravity(new Vector2(0.0f, 0.0f));
        physicsWorld = createPhysicsWorld(asset.getFile(asset.getAssetPath() + "/physics.xml"));

        // 加Wall
        PhysicsBody worldLeftWall = physicsWorld.getBody("world_left");
        PhysicsBody worldRightWall = physicsWorld.getBody("world_right");
        PhysicsBody worldBottomWall = physicsWorld.getBody("world_bottom");
        PhysicsBody worldTopWall = physicsWorld.getBody("world_top");

        worldLeftWall.setPosition(worldLeftWall.getPosition());
        worldRightWall.setPosition(worldRightWall.getPosition().add(getWorldWidth() * 2, 0));
        worldBottomWall.setPosition(new Vector2(getWorldWidth() + 0.0f, getViewHeight()));
        worldTopWall.setPosition(worldTopWall.getPosition().sub(0, getWorldHeight() * 2));

        worldLeftWall.setFriction(0.0f);
        worldRightWall.setFriction(0.0f);
        worldBottomWall.setFriction(0.0f);
        worldTopWall.setFriction(0.0f);
    }

    /**
     * Pipes stay hidden until extendPipe shows them.
     */
    private void hidePipes() {
        for (int i = 0; i < PIPE_COUNT; i++) {
            findEntity("pipe" + (i + 1)).setVisible(false);
        }
    }

    /**
     * Every window uses the slot named window1_light, and its color component d starts at 0.
     */
    private void initWindows() {
        windowEntities = new SpineAnimationEntity[windowNames.length];
        for (int i = 0; i < windowEntities.length; i++) {
            SpineAnimationEntity window = (SpineAnimationEntity) findEntity("scene_" + windowNames[i]);
            window.getSlotEntity("window1_light").getColor().a = 0;
            window.setAnimation("idle");
            windowEntities[i] = window;
        }
    }

    /**
     * Called when StartStage begins; startFindPhase draws the slots again.
     */
    private void stopWindowLights() {
        for (SpineAnimationEntity window : windowEntities) {
            window.getSlotEntity("window1_light").setDrawn(false);
        }
    }

    /**
     * Sets answer and bubbleScale and builds the shader and its decorator; createHintEntity reads
     * all of these, so this must run before it.
     */
    private void initColorFilter() {
        answer = gameWords.getTargetWords()[0];
        bubbleScale = 0.18f;

        colorFilterShader = ((ObjectFindDifferentAsset) asset).createShader(ColorFilterShader.class, com.badlogic.gdx.graphics.Color.BLACK, 0.85f);
        colorFilter = new GrayscaleDecorator(colorFilterShader);
    }

    /**
     * Each window's light slot is drawn again and tweened to 1 over 0.5 s while the window
     * restarts idle.
     */
    private void startFindPhase() {
        for (SpineAnimationEntity window : windowEntities) {
            window.getSlotEntity("window1_light").setDrawn(true);
            Tween.to(window.getSlotEntity("window1_light"), 2, 0.5f).target(1).start(getTweenManager());
            window.setAnimation("idle");
            window.play();
        }

        SoundEffects.WINDOW_LIGHT.play(gameWords);
    }

    public void setupStages() {
        setStages(
                new GameStage[] {
                        new StartStage(),
                        new FindStage(),
                        new EndStage()
                }
        );
    }

    @Override
    public void onCreate() {
        // the stages are set up when the world starts (reset calls setupStages), after init has
        // built the physics, the windows, the hearts and the bubbles they use
        super.onCreate();
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    /**
     * Acts only in StartStage, giving each button a 0.2 s tween toward 1.1; other stages show no
     * idle hint.
     */
    @Override
    protected void triggerIdleHint() {
        if (getCurrentStage() instanceof StartStage) {
            for (StartStage.Button b : ((StartStage) getCurrentStage()).buttons) {
                Tween.to(b, 303, 0.2f).target(1.1f).repeatYoyo(3, 0.0f)
                        .start(getTweenManager());
            }
        }
    }

    /**
     * Order matters: the physics world, answer, bubbleScale, filter, windows and hearts must exist
     * before createHintEntity builds the bubbles and before StartStage runs.
     */
    @Override
    public void init() {
        super.init();
        setHintEnabled(true);
        setPhysicsEnabled(true);

        showPauseDialog();

        initColorFilter();
        initWindows();

        shouldShowSkip();
        isDesktopDevice();

        hidePipes();
        createHintEntity();
    }


}
