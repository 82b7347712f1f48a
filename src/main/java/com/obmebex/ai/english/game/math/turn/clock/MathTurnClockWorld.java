/*
 * Runs a clock-turning round. The child drags the hour hand, or on TV steps it with keys, and the
 * minute hand follows at twelve times its angle. A release within 3 degrees of an hour mark
 * settles the hand on that mark. Steps run in the order set in initSteps: each CheckAnswerStep
 * counts the character's display up to the round's hour, then HourAnswerStep waits until the
 * recorded hand angle is within 9 degrees of that hour. Angles are shared through properties on
 * hourBranch: rotation 0 is 3 o'clock, each hour is 30 degrees, and positive angles run toward 9.
 */
package com.obmebex.ai.english.game.math.turn.clock;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.audio.TimeMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.TvKeyHandler;
import com.obmebex.gdx.tv.manager.TvKeyManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.event.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

/**
 * 转转钟
 */
public class MathTurnClockWorld extends BaseAiEnglishGameWorld<MathTurnClockGame, MathTurnClockAsset> {
    /**
     * Property keys stored on the hand entities; ORIGIN_VALUE on hourBranch is the hour (3) that
     * rotation 0 points at, which HourAnswerStep subtracts from each target hour.
     */
    private static final String originValueKey = "ORIGIN_VALUE";
    private static final String currentValueKey = "CURRENT_VALUE";
    /**
     * Touch-down state: the touch offset from clockCenter and the hand's rotation at that moment,
     * against which each drag measures its turn.
     */
    private static final String originPositionKey = "ORIGIN_POSITION";
    private static final String originRotationKey = "ORIGIN_ROTATION";
    /**
     * The rotation HourAnswerStep checks. It is written only when a drag ends off a mark, after a
     * snap or preset, or on a TV key press, so a hand still moving under the finger never counts.
     */
    private static final String draggedRotationKey = "DRAGGED_ROTATION";

    private SpineAnimationEntity hourBranch, minuteBranch, answerEntity, characterEntity, talkingEntity;
    private Vector2 clockCenter;
    /**
     * Set on touch-down or TV key-up and reset only in init; HourAnswerStep requires it, so the
     * starting angle cannot pass as an answer before any interaction.
     */
    private boolean dragged;
    private String word;


    public MathTurnClockWorld(MathTurnClockAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();

        // 获取对象
        clockCenter = findEntity("clock_center").getAnchorPosition().cpy();
        hourBranch = (SpineAnimationEntity) findEntity("hour_branch");
        hourBranch.setProperty(originValueKey, 3);
        hourBranch.setProperty(currentValueKey, 0);
        hourBranch.setProperty(originPositionKey, new Vector2(0, 0));
        hourBranch.setProperty(originRotationKey, 0f);
        hourBranch.setProperty(draggedRotationKey, 0f);
        hourBranch.addComponent(new EntityColor(1.1f));
        hourBranch.addClickListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // Touch point relative to clockCenter; its angle is the baseline that onDrag
                // measures from.
                Vector2 position = new Vector2(x, y).sub(clockCenter);
                float rotationDegrees = hourBranch.getRotation();
                hourBranch.setProperty(originPositionKey, position);
                hourBranch.setProperty(originRotationKey, rotationDegrees);
                SoundEffects.DRAG_START.play(game);
                // Loops until onTouchUp stops it.
                SoundEffects.CLOCK_TURN.getMusic(game).setLooping(true);
                SoundEffects.CLOCK_TURN.getMusic(game).play();
                dragged = true;
            }

            @Override
            public void onTouchDrag(Entity entity, float x, float y) {
                super.onTouchDrag(entity, x, y);
                Vector2 position = new Vector2(x, y).sub(clockCenter);
                Vector2 origin = (Vector2) hourBranch.getProperty(originPositionKey);
                // Turn since touch-down, as the difference of the two polar angles in degrees.
                float rotationDegrees = position.angle() - origin.angle();
                // Example: a start rotation of 170 plus a 30-degree turn gives 200, which the next
                // lines wrap to -160, keeping the hand in (-180, 180].
                float rotatedAngle = ((float) hourBranch.getProperty(originRotationKey) + rotationDegrees) % 360f;
                if (Math.abs(rotatedAngle) > 180) {
                    if (rotatedAngle > 0) {
                        rotatedAngle = rotatedAngle - 360;
                    } else {
                        rotatedAngle = rotatedAngle + 360;
                    }
                }

                hourBranch.setRotation(rotatedAngle);
                // The minute hand turns twelve times as fast: an hour rotation of 15 gives 180.
                minuteBranch.setRotation(rotatedAngle * 12 % 360);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                super.onTouchUp(entity, x, y);
                SoundEffects.CLOCK_TURN.getMusic(game).stop();
                // Hour under the hand, or -1 when it is more than 3 degrees from a mark; only a
                // real hour disables and settles the hand.
                int valueTemp = createHintEntity();
                if (valueTemp != -1) {
                    hourBranch.disable();
                    // Folds the minute angle into -180..180 before tweening it toward 0 over 0.1 s.
                    float minuteRotation = minuteBranch.getRotation() % 360;
                    if (minuteRotation > 180) {
                        minuteRotation = minuteRotation - 360;
                    } else if (minuteRotation < -180) {
                        minuteRotation = minuteRotation + 360;
                    }
                    minuteBranch.setRotation(minuteRotation);
                    minuteBranch.tweenScale(0, 0.1f);

                    // snap the hour hand onto the nearest hour mark
                    float rotate;
                    // Maps the hour back to its angle: 3..8 give 0..150.
                    if (valueTemp >= 3 && valueTemp < 9) {
                        rotate = (valueTemp - 3) * 30;
                    } else if (valueTemp <= 9 && valueTemp >= 3) {
                        // Reached only for 9, which lies at both 180 and -180; the current sign
                        // picks the nearer one.
                        rotate = (hourBranch.getRotation() > 0) ? 180f : -180f;
                    } else {
                        if (valueTemp >= 3) {
                            // 10, 11 and 12 give -150, -120 and -90.
                            rotate = -(12 - valueTemp + 3) * 30f;
                        } else {
                            // 1 and 2 give -60 and -30.
                            rotate = (valueTemp - 3) * 30f;
                        }
                    }

                    // The hand is re-enabled and its angle recorded only when the 0.1 s tween
                    // completes, so the answer check sees the settled value.
                    hourBranch.tweenScale(rotate, 0.1f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            hourBranch.enable();
                            hourBranch.setProperty(draggedRotationKey, hourBranch.getRotation());
                        }
                    });
                } else {
                    // Off a mark, the released angle is recorded as it is.
                    hourBranch.setProperty(draggedRotationKey, hourBranch.getRotation());
                }
            }
        });

        minuteBranch = (SpineAnimationEntity) findEntity("minute_branch");
        minuteBranch.setVisible(false);
        minuteBranch.setProperty(originValueKey, 0);
        minuteBranch.setProperty(originPositionKey, new Vector2(0, 0));
        minuteBranch.setProperty(originRotationKey, 0f);

        // Stays disabled until the first HourAnswerStep starts.
        hourBranch.disable();

        // 答案
        answerEntity = (SpineAnimationEntity) findEntity("answer");
        word = game.getParameter("word");
        // The answer picture is chosen by the "word" game parameter.
        answerEntity.replaceAttachment("att", "att", asset.getImage("image://" + word), true);
        answerEntity.findBone("clock_hour").setRotation(0 + 90);
        answerEntity.setSlotVisible("clock_minute", false);
        answerEntity.refresh();

        // One frame per animation of the answer entity.
        AnimationFrame[] frames = new AnimationFrame[answerEntity.getAnimations().length];
        for (int index = 0; index < frames.length; ++index) {
            frames[index] = new AnimationFrame(index, index, index + 1);
        }
        answerEntity.setFrames(frames);

        // Both hands start at the answer entity's bone angles.
        hourBranch.setRotation(answerEntity.getBoneRotation("clock_hour"));
        minuteBranch.setRotation(answerEntity.getBoneRotation("clock_minute"));

        // Talking figure for the word, hidden until PresentAnswerStep opens the answer.
        AnimationAsset talkingAsset = asset.getSpineAsset("spine://" + word);
        talkingEntity = new SpineAnimationEntity(talkingAsset);
        talkingEntity.setScale(0.4f);
        talkingEntity.setVisible(false);

        addEntity((Entity) talkingEntity);

        characterEntity = (SpineAnimationEntity) findEntity("yangyang");

        dragged = false;
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvKeyHandler keyHandler = new TvKeyHandler(this) {

                @Override
                public boolean onKeyDown(int code) {
                    // While the hand is disabled, key presses are still consumed but don't move
                    // it.
                    if (!hourBranch.isEnabled()) return true;
                    float rotationDegrees = hourBranch.getRotation();
                    // key 102 turns the hour hand forward, key 101 backward
                    if (code == 102) {
                        rotationDegrees += 1f;
                    } else if (code == 101) {
                        rotationDegrees -= 1f;
                    }
                    // Wraps into [0, 360) and then into [-180, 180): from -180, key 101 gives
                    // -181, then 179, which stays.
                    if (rotationDegrees >= 360) {
                        rotationDegrees -= 360;
                    } else if (rotationDegrees < 0) {
                        rotationDegrees += 360;
                    }

                    if (rotationDegrees >= 180) {
                        rotationDegrees -= 360;
                    }
                    hourBranch.setRotation(rotationDegrees);
                    // Recorded at once, since key input has no touch-up step to record it.
                    hourBranch.setProperty(draggedRotationKey, hourBranch.getRotation());

                    return true;
                }

                @Override
                public boolean onKeyUp(int code) {
                    // A key release counts as interaction for the answer check.
                    dragged = true;
                    return true;
                }

                @Override
                public boolean onKeyTyped(int code) {
                    return true;
                }
            };
            registerKeyHandler(TvKeyManager.class, keyHandler);
            TvKeyHandler.RepeatConfig config = new TvKeyHandler.RepeatConfig();
            // The repeat settings name only key 102, at a 0.1 s interval; key 101 moves one degree
            // per press.
            config.keys = new int[]{102};
            config.interval = 0.1f;
            keyHandler.repeatConfig = config;
        }
    }

    private void initSteps() {
        // HourAnswerStep's constructor reads hourBranch's ORIGIN_VALUE and the game's hours, so
        // the steps must be built after init has set that property. Each round is a
        // CheckAnswerStep followed by an HourAnswerStep with the same index.
        setSteps(new TeachStep(), new SpineAnimationPlayer(this, "scene_transition", "answer", "yangyang")
                        .withSound(SoundEffects.SCENE_TRANSITION),
                new CheckAnswerStep(0), new HourAnswerStep(0),
                new CheckAnswerStep(1), new HourAnswerStep(1),
                new CheckAnswerStep(2), new HourAnswerStep(2),
                new PresentAnswerStep(), new ExitStep());
    }

    @Override
    public void onEnter() {
        super.onEnter();
        initSteps();
    }

    @Override
    public void startHintLoop() throws Exception {
        final Vector2 center = clockCenter;
        // On a 4 s schedule, and only while an HourAnswerStep is current, shows a drag hint from
        // the hand's "bb" slot to the target mark.
        scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                if (getCurrentStep() instanceof HourAnswerStep) {
                    float rotation = ((HourAnswerStep) getCurrentStep()).rotationDegrees + 90;
                    // A point 64 units from the center in the target's direction: target 0 gives
                    // rotation 90 and the point (64, 0), right of center, where 3 o'clock lies.
                    Vector2 point = new Vector2((float) Math.sin(Math.toRadians(rotation)) * 64, -(float) Math.cos(Math.toRadians(rotation)) * 64).add(center);
                    Vector2 pointer = hourBranch.getAttachmentBounds("bb").getCenter(new Vector2());
                    showDragHint(pointer, point);
                }
            }
        }, 4f, 4f);
    }

    /**
     * Returns the hour the hour hand points at, or -1 when it is not close to an hour mark.
     */
    private int createHintEntity() {
        // Java's % keeps the sign, so remainders below fall in (-30, 30). For positive angles, 61
        // gives 61 / 30 + 3 = 5, and 179 (29 past 150) rounds up to 9.
        int value = -1;
        if (hourBranch.getRotation() > 0) {
            if (hourBranch.getRotation() % 30 < 3) {
                value = (int) hourBranch.getRotation() / 30 + 3;
            }

            if (hourBranch.getRotation() % 30 > 27) {
                value = (int) hourBranch.getRotation() / 30 + 1 + 3;
            }
        } else {
            // Negative angles count back from 3 and wrap into 1..12: 0 gives 3, -61 gives (-2 + 3
            // + 12) % 12 = 1, and -89 gives 12.
            if (hourBranch.getRotation() % 30 > -3) {
                value = ((int) hourBranch.getRotation() / 30 + 3 + 12) % 12 == 0 ? 12 : ((int) hourBranch.getRotation() / 30 + 3 + 12) % 12;
            }
            if (hourBranch.getRotation() % 30 < -27) {
                value = ((int) hourBranch.getRotation() / 30 + 3 - 1 + 12) % 12 == 0 ? 12 : (int) hourBranch.getRotation() / 30 + 3 - 1 + 12;
            }
        }
        return value;
    }

    class TeachStep extends GameStage {
        // enclosing world, used by the teach animation callbacks
        final MathTurnClockWorld outer = MathTurnClockWorld.this;

        private TeachStep() {}

        @Override
        public void start() {
            SpineAnimationEntity teachEntity = (SpineAnimationEntity) findEntity("teach");
            teachEntity.setVisible(true);
            // TeachEffectListener carries the teach sequence on once "effect" ends.
            teachEntity.playAnimationThen("effect", new TeachEffectListener(this, teachEntity));

            playMedia(new MediaAction[]{((MathTurnClockAsset) asset).getMedia("introduce_clock")});
            SoundEffects.TEACH_START.play(game);
        }
    }

    private class PresentAnswerStep extends GameStage {
        @Override
        public void start() {
            // The draggable hand hides and the answer's own hour hand shows, its bone set to the
            // negated final rotation.
            hourBranch.setVisible(false);
            answerEntity.setSlotVisible("clock_hour", true);
            answerEntity.findBone("clock_hour").setRotation(-hourBranch.getRotation());

            // The talking figure is placed and turned to match the answer's "att" bone, where the
            // picture sits.
            talkingEntity.setPosition(answerEntity.findBoneEntity("att").getWorldPosition());
            talkingEntity.setRotation(answerEntity.getBoneRotation("att"));

            SoundEffects.ANSWER_OPEN.play(game);
            answerEntity.playAnimationThen("open", new Runnable() {
                @Override
                public void run() {
                    new WordMusicBuilder(word).queue(game);
                    SoundEffects.WORD_SHOW.play(game);

                    // The picture slot is hidden while the figure stands in its place.
                    answerEntity.setSlotVisible("att", false);

                    talkingEntity.setVisible(true);
                    talkingEntity.setAnimation("effect2");
                    talkingEntity.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            talkingEntity.clearAnimationListener();

                            // Sentence audio starts; once it ends, the queued "talk" loop is
                            // cleared.
                            playMedia(new SentenceMusicBuilder(word).build(game));
                            runAfterAudio(new Runnable() {
                                @Override
                                public void run() {
                                    talkingEntity.clearAnimation("talk");
                                }
                            });
                            talkingEntity.setAnimation("idle");
                            talkingEntity.addAnimation("talk", true);
                            talkingEntity.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onComplete(AnimationEntity key) {
                                    // Each time an animation completes while audio plays, idle
                                    // repeats. After the audio ends, the figure hides, the picture
                                    // returns, and "close" plays before nextStep.
                                    if (isAudioPlaying()) {
                                        talkingEntity.setAnimation("idle");
                                        talkingEntity.play();
                                    } else {
                                        talkingEntity.clearAnimationListener();

                                        talkingEntity.setVisible(false);
                                        answerEntity.setSlotVisible("att", true);

                                        answerEntity.setAnimation("close");
                                        answerEntity.setAnimationListener(new AnimationListener() {
                                            @Override
                                            public void onComplete(AnimationEntity key) {
                                                answerEntity.clearAnimationListener();
                                                nextStep();
                                            }
                                        });
                                        answerEntity.play();
                                    }
                                }
                            });
                            talkingEntity.play();
                        }
                    });
                    talkingEntity.play();
                }
            });
        }
    }

    private class HourAnswerStep extends GameStage {
        /**
         * Target angle: (hour - 3) * 30, folded into (-180, 180]. For example 10 gives 7, then -5,
         * so -150, and 9 gives 180.
         */
        private float rotationDegrees;
        private String hourWord;
        private int index;

        public HourAnswerStep(int index) {
            this.index = index;

            // This round's hour, taken from the game's hour list by index.
            hourWord = ((MathTurnClockGame) game).getHours()[index];
            int hourValue = Integer.valueOf(hourWord) - (int) hourBranch.getProperty(originValueKey);
            if (hourValue > 6) {
                hourValue -= 12;
                rotationDegrees = hourValue * 30f;
            } else {
                rotationDegrees = hourValue * 30f;
            }
        }

        @Override
        public void start() {
            hourBranch.enable();
            waitFor(new Condition() {
                @Override
                public boolean value() {
                    System.out.println("hour branch" + (float) hourBranch.getProperty(draggedRotationKey) + "  " + rotationDegrees);
                    // 9 o'clock may be recorded as either 180 or -180, so only magnitudes are
                    // compared there; other hours need the signed angle within 9 degrees.
                    if (rotationDegrees == -180f || rotationDegrees == 180f) {
                        return dragged && Math.abs(Math.abs((float) hourBranch.getProperty(draggedRotationKey)) -
                                Math.abs(rotationDegrees)) < 9f;
                    } else {
                        return dragged && Math.abs((float) hourBranch.getProperty(draggedRotationKey)
                                - rotationDegrees) < 9f;
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    disableIdleTimer();
                    SoundEffects.CORRECT.play(game);
                    AiEffects.PRAISE.playVoice(game);
                    // Speaks the hour with minute 0.
                    playMedia(new TimeMusicBuilder(Integer.valueOf(hourWord), 0).build(game));

                    // Settles the hand on the exact target over 0.1 s. Once done, the angle is
                    // recorded, nextStep waits for the audio, and the round's slot right1..right3
                    // is shown.
                    hourBranch.tweenScale(rotationDegrees, 0.1f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            hourBranch.setProperty(draggedRotationKey, hourBranch.getRotation());

                            runAfterAudio(new Runnable() {
                                @Override
                                public void run() {
                                    nextStep();
                                }
                            });
                            answerEntity.showSlot("right" + (index + 1));
                        }
                    });

                    // Same fold as on touch-up, before the minute hand is tweened toward 0.
                    float minuteRotation = minuteBranch.getRotation() % 360;
                    if (minuteRotation > 180) {
                        minuteRotation = minuteRotation - 360;
                    } else if (minuteRotation < -180) {
                        minuteRotation = minuteRotation + 360;
                    }
                    minuteBranch.setRotation(minuteRotation);
                    minuteBranch.tweenScale(0, 0.1f);
                    // Disabled so the hand can't turn until the next round enables it.
                    hourBranch.disable();

                    characterEntity.playAnimationThen("right", new Runnable() {
                        @Override
                        public void run() {
                            characterEntity.playAnimation("idle", true);
                        }
                    });
                }
            });
        }
    }

    private class CheckAnswerStep extends GameStage {
        private String hourWord;
        private int index;

        public CheckAnswerStep(int index) {
            hourWord = ((MathTurnClockGame) game).getHours()[index];
            this.index = index;
        }

        @Override
        public void start() {
            // At round start the answer's hour hand hides and the draggable one shows.
            answerEntity.setSlotVisible("clock_hour", false);
            hourBranch.setVisible(true);

            // Current display value, read from the attachment names of digit slots "0" and "1".
            final int start = Integer.valueOf(characterEntity.findSlot("0").getAttachment().getName() + characterEntity.findSlot("1").getAttachment().getName());
            // Count length, with +12 adding a full turn: start 3 and hour 5 give 14.
            final int end = Integer.valueOf(hourWord) - start + 12;

            characterEntity.playAnimationThen("show_start", new Runnable() {
                @Override
                public void run() {
                    characterEntity.playAnimation("show_idle", true);

                    // count the displayed hour up from the current value to the target
                    for (int i = start; i <= start + end; ++i) {
                        // When counting from 0, the 0 itself is never shown.
                        if (i == 0 && start == 0) {
                            continue;
                        }

                        // 12 shows as 12, not 0; with start 3 and end 14 the display runs 3..12
                        // and then 1..5.
                        int value = i % 12;
                        if (value == 0) {
                            value = 12;
                        }
                        final int valueTemp = value;
                        // Each value appears 4/30 s after the one before it.
                        schedule(new Runnable() {
                            @Override
                            public void run() {
                                int tenDigit = valueTemp / 10;
                                int unitDigit = valueTemp % 10;
                                characterEntity.setAttachment("0", String.valueOf(tenDigit));
                                characterEntity.setAttachment("1", String.valueOf(unitDigit));
                            }
                        }, (i - start) * 4.0f / 30.0f);
                    }

                    // show_end begins one tick after the last value: (14 + 1) * 4 / 30 = 2 s in
                    // the example.
                    schedule(new Runnable() {
                        @Override
                        public void run() {
                            characterEntity.playAnimationThen("show_end", new Runnable() {
                                @Override
                                public void run() {
                                    characterEntity.playAnimation("idle", true);
                                    nextStep();
                                }
                            });
                        }
                    }, (end + 1) * 4.0f / 30.0f);
                }
            });

            if (index == 0) {
                getAudioAction("start");
                // First round for hour 3 only: the hands are tweened to -60 (1 o'clock) and -720
                // over 1.5 s, and both stored angles are set to -60 to match.
                if (hourWord.equals("3")) {
                    SoundEffects.CLOCK_SPIN.getMusic(game).play();

                    hourBranch.tweenScale(-60f, 1.5f).ease(Linear.INOUT);
                    minuteBranch.tweenScale(-720, 1.5f).ease(Linear.INOUT).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            // When the minute tween ends, the hand is reset to 0 and the spin
                            // sound stops.
                            minuteBranch.setRotation(0f);
                            SoundEffects.CLOCK_SPIN.getMusic(game).stop();
                        }
                    });

                    hourBranch.setProperty(originRotationKey, -60f);
                    hourBranch.setProperty(draggedRotationKey, -60f);
                }
            } else if (index == 1) {
                // Later rounds are announced by voice.
                AiEffects.SECOND_ROUND.playVoice(game);
            } else {
                AiEffects.THIRD_ROUND.playVoice(game);
            }
        }
    }

    private class ExitStep extends GameStage {
        @Override
        public void start() {
            // Passes straight on through nextStep.
            nextStep();
        }
    }
}
