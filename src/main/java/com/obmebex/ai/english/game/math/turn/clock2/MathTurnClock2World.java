/*
 * Runs a clock-setting exercise: the child turns the minute hand, and the hour hand follows it,
 * until both hands match each of three target times taken from gameWords. Steps run in a fixed
 * order. A teaching animation plays first. Then, for each time, SetTimeStep counts the character's
 * digital display up to the target and CheckTimeStep waits for the hands to line up.
 * ShowAnswerStep then plays the answer animation. The hands share state through entity properties
 * under the keys below. hasDragged and clockCenter are shared between the drag listener, the TV
 * key listener and the steps.
 */
package com.obmebex.ai.english.game.math.turn.clock2;

import com.badlogic.gdx.math.Rectangle;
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
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvKeyAdapter;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.equations.Linear;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import com.obmebex.ai.english.framework.util.AngleUtils;

public class MathTurnClock2World extends BaseAiEnglishGameWorld<MathTurnClock2Game, MathTurnClock2Asset> {

    /**
     * Clock value a hand shows at rotation 0: 3 for the hour hand and 0 for the minute hand. It is
     * subtracted from target values to get target angles.
     */
    private static final String ORIGIN_VALUE_KEY = "ORIGIN_VALUE";

    /**
     * On the hour hand, an hour counter that moves by one each time the minute hand crosses the
     * top of the dial. The hour hand's rotation is rebuilt from this counter on every move.
     */
    private static final String CURRENT_VALUE_KEY = "CURRENT_VALUE";

    /**
     * Touch vector, relative to clockCenter, recorded at drag start. Each onDrag measures its
     * sweep from this vector.
     */
    private static final String ORIGIN_POSITION_KEY = "ORIGIN_POSITION";

    private static final String ORIGIN_ROTATION_KEY = "ORIGIN_ROTATION";

    /**
     * Rotation saved after a drag or key press and folded into about -180..180. The alignment
     * checks read this value, not the live rotation.
     */
    private static final String DRAGGED_ROTATION_KEY = "DRAGGED_ROTATION";

    private SpineAnimationEntity hourBranch;

    private SpineAnimationEntity minuteBranch;

    private SpineAnimationEntity answerEntity;

    private SpineAnimationEntity characterEntity;

    private SpineAnimationEntity talkEntity;

    /**
     * Pivot that every touch vector and hint line is measured from.
     */
    private Vector2 clockCenter;

    private String wordName;

    /**
     * Set by the first drag or key press. isCorrectTarget requires it, so a hand that already sits
     * on the target cannot pass untouched.
     */
    private boolean hasDragged;

    public MathTurnClock2World(MathTurnClock2Asset asset) {
        super(asset);
    }

    /**
     * 根据时针角度求出对齐的整点（未对齐时返回 -1）
     */
    private int getSnappedHour() {
        // Gives a whole hour only when the hand is within 3 degrees of an hour mark, with rotation
        // 0 meaning 3 o'clock. For example, 61 gives 61/30+3 = 5, 58 gives 1+1+3 = 5, and 45 gives
        // -1. The rotation is cast to int before dividing.
        float rotation = hourBranch.getRotation();
        int hour = -1;
        if (rotation > 0) {
            if (hourBranch.getRotation() % 30 < 3) {
                hour = (int) hourBranch.getRotation() / 30 + 3;
            }
            if (hourBranch.getRotation() % 30 > 27) {
                hour = (int) hourBranch.getRotation() / 30 + 1 + 3;
            }
        } else {
            // Negative rotations are wrapped with +12 and %12, and a result of 0 is shown as 12.
            // For example, 0 gives (0+3+12)%12 = 3, and -88 gives (-2+3-1+12)%12 = 0, which
            // becomes 12.
            if (hourBranch.getRotation() % 30 > -3) {
                hour = ((int) hourBranch.getRotation() / 30 + 3 + 12) % 12 == 0 ? 12 : ((int) hourBranch.getRotation() / 30 + 3 + 12) % 12;
            }
            if (hourBranch.getRotation() % 30 < -27) {
                hour = ((int) hourBranch.getRotation() / 30 + 3 - 1 + 12) % 12 == 0 ? 12 : (int) hourBranch.getRotation() / 30 + 3 - 1 + 12;
            }
        }
        return hour;
    }

    /**
     * Order matters: each SetTimeStep(i) animates toward time i and the matching CheckTimeStep(i)
     * then waits for the hands to be set to it.
     */
    private void addGameSteps() {
        addSteps(new TeachStep(),
                new SpineAnimationPlayer(this, "scene_transition", "answer", "yangyang").setAnimationName(SoundEffects.IDLE_ANIMATION),
                new SetTimeStep(0),
                new CheckTimeStep(0),

                new SetTimeStep(1),
                new CheckTimeStep(1),

                new SetTimeStep(2),
                new CheckTimeStep(2),

                new ShowAnswerStep(),
                new ReturnStep());
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The step constructors read the hands' ORIGIN_VALUE properties, so init must have run
        // before onEnter builds the steps.
        addGameSteps();
    }

    @Override
    public void init() {
        super.init();
        disableIdleTimer();

        // Copied so the stored pivot is held apart from the entity's own anchor vector.
        this.clockCenter = getEntity("clock_center").getAnchorPosition().cpy();

        this.hourBranch = (SpineAnimationEntity) getEntity("hour_branch");
        hourBranch.setProperty(ORIGIN_VALUE_KEY, 3);
        hourBranch.setProperty(CURRENT_VALUE_KEY, 3);
        hourBranch.setProperty(ORIGIN_POSITION_KEY, new Vector2(0, 0));
        hourBranch.setProperty(ORIGIN_ROTATION_KEY, 0f);
        hourBranch.setProperty(DRAGGED_ROTATION_KEY, 0f);

        this.minuteBranch = (SpineAnimationEntity) getEntity("minute_branch");
        minuteBranch.setProperty(ORIGIN_VALUE_KEY, 0);
        minuteBranch.setProperty(CURRENT_VALUE_KEY, 0);
        minuteBranch.setProperty(ORIGIN_POSITION_KEY, new Vector2(0, 0));
        minuteBranch.setProperty(ORIGIN_ROTATION_KEY, 0f);
        minuteBranch.setProperty(DRAGGED_ROTATION_KEY, 0f);
        // A listener built on this component lets the minute hand be dragged. The hour hand is
        // only ever moved by code.
        minuteBranch.addComponent(new EntityColor(1.1f));

        minuteBranch.addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // Storing the touch direction together with the rotation at drag start lets each
                // onDrag apply the total sweep since the start, not small steps that would add up.
                Vector2 touchPosition = new Vector2(x, y).sub(clockCenter);
                float originRadians = minuteBranch.getRotation();
                minuteBranch.setProperty(ORIGIN_POSITION_KEY, touchPosition);
                minuteBranch.setProperty(ORIGIN_ROTATION_KEY, originRadians);
                SoundEffects.hintSound.play(gameWords);
                SoundEffects.wordSound.getPlayer(gameWords).setLooping(true);
                SoundEffects.wordSound.getPlayer(gameWords).play();
                hasDragged = true;
            }

            @Override
            public void onTouchDrag(Entity entity, float x, float y) {
                // The swept angle from the start touch vector to the current one (clockwise on
                // screen, the y axis pointing down).
                // Adding it to the start rotation gives the new hand angle.
                float radians = new Vector2(x, y).sub(clockCenter).angleDeg((Vector2) minuteBranch.getProperty(ORIGIN_POSITION_KEY));
                radians = (Float) minuteBranch.getProperty(ORIGIN_ROTATION_KEY) + radians;
                // Folds the angle into -180..180. For example, a start rotation of 170 plus a
                // 30-degree sweep gives 200, which becomes -160.
                radians = radians % 360;
                if (Math.abs(radians) > 180) {
                    if (radians > 0) {
                        radians = radians - 360;
                    } else {
                        radians = 360 + radians;
                    }
                }
                // A sign change while the hand is within 60 degrees of the top means it passed 12.
                // Going from negative to positive adds an hour, and the reverse takes one away.
                // The ±180 flip near the bottom is left out on purpose.
                if (Math.abs(minuteBranch.getRotation()) < 60) {
                    if (minuteBranch.getRotation() < 0 && radians > 0) {
                        hourBranch.setProperty(CURRENT_VALUE_KEY, (Integer) hourBranch.getProperty(CURRENT_VALUE_KEY) + 1);
                    }
                    if (minuteBranch.getRotation() >= 0 && radians < 0) {
                        hourBranch.setProperty(CURRENT_VALUE_KEY, (Integer) hourBranch.getProperty(CURRENT_VALUE_KEY) - 1);
                    }
                }
                minuteBranch.setRotation(radians);
                // The hour angle is (counter - 3) × 30 plus the minute angle in 0..360 divided by
                // 12. For example, counter 4 with the minute hand at -90 gives 30 + 270/12 = 52.5,
                // which is 4:45.
                hourBranch.setRotation(((Integer) hourBranch.getProperty(CURRENT_VALUE_KEY) - (Integer) hourBranch.getProperty(ORIGIN_VALUE_KEY)) * 30f + (radians + 360) % 360 / 12);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                SoundEffects.wordSound.getPlayer(gameWords).stop();
                // Saves the hour angle folded into -180..180 for isHourAligned. For example, 400
                // becomes 40, and 300 becomes -60.
                if (Math.abs(hourBranch.getRotation() % 360) > 180) {
                    if (hourBranch.getRotation() % 360 >  180) {
                        hourBranch.setProperty(DRAGGED_ROTATION_KEY, hourBranch.getRotation() % 360 - 360);
                    }
                    if (hourBranch.getRotation() % 360 < -180) {
                        hourBranch.setProperty(DRAGGED_ROTATION_KEY, hourBranch.getRotation() % 360 + 360);
                    }
                } else {
                    hourBranch.setProperty(DRAGGED_ROTATION_KEY, hourBranch.getRotation() % 360);
                }
                minuteBranch.setProperty(DRAGGED_ROTATION_KEY, minuteBranch.getRotation() % 360);
            }

        });
        // Dragging stays off until a CheckTimeStep enables it.
        minuteBranch.disable();

        answerEntity = (SpineAnimationEntity)getEntity("answer");
        this.wordName = gameWords.get("word");
        answerEntity.setAttachment("att", "att", asset.loadImage("image://" + wordName), true);
        // The answer bone is set and the skeleton reset before its rotations are read back at the
        // bottom of this method.
        answerEntity.getBone("clock_hour").setRotation(90);
        answerEntity.reset();
        // Builds one AnimationFrame per frame name, in index order.
        int frameNamesLength = answerEntity.getFrameNames().length;
        AnimationFrame[] frames = new AnimationFrame[frameNamesLength];
        for (int i = 0; i < frameNamesLength; i++) {
            frames[i] = new AnimationFrame(i, i, i + 1);
        }
        answerEntity.setFrames(frames);
        // The draggable hands start at the same angles as the hands drawn in the answer skeleton.
        this.hourBranch.setRotation(this.answerEntity.getBoneRotation("clock_hour"));
        this.minuteBranch.setRotation(this.answerEntity.getBoneRotation("clock_minute"));

        // Hidden here. ShowAnswerStep shows it in place of the answer's "att" attachment.
        AnimationAsset talkEntityAsset = asset.loadSpine("spine://" + wordName);
        talkEntity = new SpineAnimationEntity(talkEntityAsset);
        talkEntity.setUniformScale(0.4f);
        talkEntity.setVisible(false);
        addEntity(talkEntity);
        characterEntity = (SpineAnimationEntity) getEntity("yangyang");
        hasDragged = false;

        // 电视的处理
        if (LaunchConfig.launchType == LaunchType.TV) {
            // On TV there is no drag, so key presses step the minute hand by 3 degrees. The same
            // property bookkeeping as the drag listener is redone on every press.
            addTvListener(TVIMKey.class, new TvKeyAdapter(this) {

                @Override
                public boolean onKeyPress(int keyCode) {
                    // Keys are swallowed but ignored while the minute hand is disabled, outside
                    // CheckTimeStep.
                    if (!minuteBranch.isEnabled()) {
                        return true;
                    }
                    float radians = minuteBranch.getRotation();
                    // One key code turns the hand forward 3 degrees and the other turns it back 3
                    // degrees. Any other code leaves the angle unchanged but still refreshes the
                    // saved rotations.
                    if (keyCode == 102) {
                        radians += 3;
                    } else if (keyCode == 101) {
                        radians -= 3;
                    }
                    if (Math.abs(radians) > 180) {
                        if (radians > 0) {
                            radians = radians - 360;
                        } else {
                            radians = 360 + radians;
                        }
                    }

                    // Because steps are 3 degrees, a pass over the top is counted when the hand
                    // lands exactly on 0 going forward, or leaves 0 going backward. Each pass is
                    // counted once.
                    if (Math.abs(minuteBranch.getRotation()) < 5) {
                        if (minuteBranch.getRotation() < 0 && radians == 0) {
                            hourBranch.setProperty(CURRENT_VALUE_KEY, (Integer) hourBranch.getProperty(CURRENT_VALUE_KEY) + 1);
                        }
                        if (minuteBranch.getRotation() == 0 && radians < 0) {
                            hourBranch.setProperty(CURRENT_VALUE_KEY, (Integer) hourBranch.getProperty(CURRENT_VALUE_KEY) - 1);
                        }
                    }
                    minuteBranch.setRotation(radians);
                    hourBranch.setRotation(((Integer) hourBranch.getProperty(CURRENT_VALUE_KEY) - (Integer) hourBranch.getProperty(ORIGIN_VALUE_KEY)) * 30f + (radians + 360) % 360 / 12);

                    // There is no drag-end event for keys, so DRAGGED_ROTATION is updated right
                    // after every press, with the same folding as onDragEnd.
                    if (Math.abs(hourBranch.getRotation() % 360) > 180) {
                        if (hourBranch.getRotation() % 360 >  180) {
                            hourBranch.setProperty(DRAGGED_ROTATION_KEY, hourBranch.getRotation() % 360 - 360);
                        }
                        if (hourBranch.getRotation() % 360 < -180) {
                            hourBranch.setProperty(DRAGGED_ROTATION_KEY, hourBranch.getRotation() % 360 + 360);
                        }
                    } else {
                        hourBranch.setProperty(DRAGGED_ROTATION_KEY, hourBranch.getRotation() % 360);
                    }
                    minuteBranch.setProperty(DRAGGED_ROTATION_KEY, minuteBranch.getRotation() % 360);
                    return true;
                }

                @Override
                public boolean onKeyDown(int keyCode) {
                    if (!minuteBranch.isEnabled()) {
                        return true;
                    }
                    // A held key plays the looping word sound and counts as interaction for
                    // hasDragged. onKeyUp stops the sound.
                    SoundEffects.wordSound.getPlayer(gameWords).setLooping(true);
                    SoundEffects.wordSound.getPlayer(gameWords).play();
                    hasDragged = true;
                    return true;
                }

                @Override
                public boolean onKeyUp(int keyCode) {
                    if (!minuteBranch.isEnabled()) {
                        return true;
                    }
                    SoundEffects.wordSound.getPlayer(gameWords).stop();
                    return true;
                }


            });
        }

    }


    @Override
    public void scheduleTimers() {
        Vector2 clockCenterVector = this.clockCenter;
        // The hand bounds are captured when the timer fires. The hint line starts from their
        // center.
        Rectangle clockHandRect = this.minuteBranch.getBoundsRect();
        this.scheduleTask(() -> {
            // A hint is drawn only while a CheckTimeStep is waiting.
            if (getCurrentStep() instanceof CheckTimeStep) {
                float rotation = (this.minuteBranch.getRotation() + 30 + 360) % 360;
                // The end point lies 64 units from the center, 30 degrees past the minute hand,
                // using sin for x and -cos for y. For example, rotation 0 becomes 30 and gives
                // about (32, -55.4) from the center.
                Vector2 endPoint = new Vector2((float) Math.sin(Math.toRadians(rotation)) * 64, -(float) Math.cos(Math.toRadians(rotation)) * 64).add(clockCenterVector);
                showHintLine(new Vector2(clockHandRect.x + clockHandRect.getWidth() / 2, clockHandRect.y + clockHandRect.getHeight() / 2), endPoint);
            }
        }, 4, 1);
    }

    /**
     * 讲解步骤
     */
    private class TeachStep extends GameStage {
        @Override
        public void execute() {
            SpineAnimationEntity teacherAnimation = (SpineAnimationEntity) getEntity("teach");
            teacherAnimation.setVisible(true);
            // After "effect" finishes and a delay passes, the teacher slides off to the left by
            // half the world width. The step completes only when that tween ends.
            teacherAnimation.playAnimation("effect", () -> {
                runDelayed(() -> {
                    SoundEffects.shrinkSound.play(gameWords);
                    teacherAnimation.tweenOriginPoint(-getWorldWidth() / 2, 0.5f).setCallback((type, source) -> completeStep());
                });
            });
            // The intro media and sound start at once, alongside the animation.
            playMedia(new MediaAction[]{asset.loadMedia("introduce_clock")});
            SoundEffects.introSound.play(gameWords);
        }
    }

    class CheckTimeStep extends GameStage {

        /**
         * Selects which entry of gameWords.getTimes() to check and which "right" animation to play
         * afterward.
         */
        private int index;

        private String hourText;

        private String minuteText;

        /**
         * Target hour-hand angle measured from the 3 o'clock rest position, kept within -180..180.
         */
        private float hourAngle;

        private float minuteAngle;

        public CheckTimeStep(int index) {
            this.index = index;
            // Times are written as "hour.minutes", and the split uses a literal dot. A missing dot
            // would throw here.
            String times = gameWords.getTimes()[index];
            this.hourText = times.split("\\.")[0];
            this.minuteText = times.split("\\.")[1];
            // Maps 12 to 0 so that hour arithmetic stays in 0..11.
            if (hourText.equals("12")) {
                hourText = "0";
            }
            int hour = Integer.parseInt(hourText) - (Integer) hourBranch.getProperty(ORIGIN_VALUE_KEY);
            int minute = Integer.parseInt(minuteText) - (Integer) minuteBranch.getProperty(ORIGIN_VALUE_KEY);
            // Hours more than 6 past 3 are measured backward, so the angle stays near ±180. For
            // example, "11.15" gives (8 + 0.25 - 12) × 30 = -112.5. "9.30" gives 195, which the
            // next check turns into -165.
            if (hour > 6) {
                this.hourAngle = (hour + minute / 60f - 12) * 30;
            } else {
                this.hourAngle = (hour + minute / 60f) * 30;
            }
            if (this.hourAngle > 180) {
                this.hourAngle = this.hourAngle - 360;
            }
            // Minutes past 30 become negative angles. For example, 45 gives -90, and 30 stays at
            // 180.
            if (minute > 30) {
                this.minuteAngle = (minute - 60) * 6;
            } else {
                this.minuteAngle = minute * 6;
            }
        }

        /**
         * 检测时针的角度与预设角度是否接近（误差小于 9 度）
         *
         * @return true or false
         */
        private boolean isHourAligned() {
            int offset;
            boolean isDraggedAdjacent;
            // At ±180 the saved rotation may have either sign, so magnitudes are compared. For
            // example, -175 against 180 differs by 5, which passes. 9 degrees on the hour hand
            // equals 18 minutes of clock time.
            if (this.hourAngle == -180 || this.hourAngle == 180) {
                offset = 9;
                isDraggedAdjacent = Math.abs(Math.abs((Float) hourBranch.getProperty(DRAGGED_ROTATION_KEY))
                        - Math.abs(this.hourAngle)) < offset;
            } else {
                offset = 9;
                isDraggedAdjacent = Math.abs((Float) hourBranch.getProperty(DRAGGED_ROTATION_KEY) - this.hourAngle) < offset;
            }
            return isDraggedAdjacent;
        }

        /**
         * 检测分针的角度与预设角度是否接近（误差小于 9 度）
         *
         * @return true or false
         */
        private boolean isMinuteAligned() {
            int offset;
            boolean isDraggedAdjacent;
            // This is the same ±180 handling as the hour hand. Here 9 degrees equals 1.5 minutes.
            if (this.minuteAngle == -180 || this.minuteAngle == 180) {
                offset = 9;
                isDraggedAdjacent = Math.abs(Math.abs((Float) minuteBranch.getProperty(DRAGGED_ROTATION_KEY))
                        - Math.abs(this.minuteAngle)) < offset;
            } else {
                offset = 9;
                isDraggedAdjacent = Math.abs((Float) minuteBranch.getProperty(DRAGGED_ROTATION_KEY) - this.minuteAngle) < offset;
            }
            return isDraggedAdjacent;
        }

        @Override
        public void execute() {
            // Dragging is enabled for this step. The callback disables it again once the target is
            // accepted.
            minuteBranch.enable();
            // The callback is attached to a TargetWaiter built on this step. isCorrectTarget below
            // is the condition the step supplies.
            addStep(new TargetWaiter(this), () -> {
                cancelHintTimer();
                SoundEffects.answerSound.play(gameWords);
                AiEffects.againEffect.play(gameWords);
                String showHour;
                if (hourText.equals("0")) {
                    showHour = "12";
                } else {
                    showHour = hourText;
                }
                String showMinute = minuteText;
                // 12:00 和 6:00 使用单独的语音
                if ((showHour.equals("12") || showHour.equals("6")) && showMinute.equals("00")) {
                    // 12:00 and 6:00 load their own voice file. Other times are put together by
                    // TimeMusicBuilder.
                    addMedia(asset.loadVoice(showHour + "." + showMinute + "_2", new String[]{"aienglish/voice/word/time"}));
                } else {
                    // 处理语音资源匹配
                    addMedia(new TimeMusicBuilder(Integer.parseInt(showHour), Integer.parseInt(showMinute)).build(gameWords));
                }

                float hourRotation;
                // Folds the live hour rotation into -180..180 before the tween, so the hand does
                // not unwind through whole turns.
                if (Math.abs(hourBranch.getRotation() % 360) > 180) {
                    if (hourBranch.getRotation() % 360 > 180) {
                        hourRotation = hourBranch.getRotation() % 360 - 360;
                    } else {
                        hourRotation = hourBranch.getRotation() % 360 + 360;
                    }
                } else {
                    hourRotation = hourBranch.getRotation() % 360;
                }
                hourBranch.setRotation(hourRotation);
                // Passes the exact target angle to tweenScale over 0.1. The earlier alignment
                // allowed up to 9 degrees of error.
                hourBranch.tweenScale(hourAngle, .1f);
                // Resets the hour counter to the target hour, with 12 stored as 0. The next drag
                // then rebuilds the hour angle from the correct base.
                hourBranch.setProperty(CURRENT_VALUE_KEY, Integer.parseInt(hourText));

                // 保证分针在Math.abs(minuteRotation) < 180的区间内
                float minuteRotation = minuteBranch.getRotation();
                minuteRotation = minuteRotation % 360;
                if (minuteRotation - minuteAngle > 180) {
                    minuteRotation = minuteRotation - 360;
                } else if (minuteRotation - minuteAngle < -180) {
                    minuteRotation = minuteRotation + 360;
                }
                minuteBranch.setRotation(minuteRotation);
                // The step completes, after a delay, only when this tween ends. The answer
                // skeleton switches to right1, right2 or right3 to match index.
                minuteBranch.tweenScale(minuteAngle, .1f).setCallback((type, source) -> {
                    runDelayed(() -> {
                        completeStep();
                    });
                    answerEntity.switchAnimation("right" + (index + 1));

                });
                // Disabled at once, so no drag can change the hands while they settle.
                minuteBranch.disable();
                characterEntity.playAnimation("right", () -> {
                    characterEntity.queueAnimation("idle", true);
                });
            });
        }

        @Override
        public boolean isCorrectTarget() {
            // Both hands must be within tolerance and the child must have interacted at least
            // once.
            return hasDragged && isHourAligned() && isMinuteAligned();
        }

    }

    private class SetTimeStep extends GameStage {

        private int index;

        private String hourText;

        private String minuteText;

        public SetTimeStep(int index) {
            this.index = index;
            String times = gameWords.getTimes()[index];
            this.hourText = times.split("\\.")[0];
            this.minuteText = times.split("\\.")[1];
        }

        @Override
        public void execute() {
            // Swaps the answer skeleton's painted hands for the draggable ones. ShowAnswerStep
            // swaps them back.
            answerEntity.setSlotVisible("clock_hour", false);
            answerEntity.setSlotVisible("clock_minute", false);
            hourBranch.setVisible(true);
            minuteBranch.setVisible(true);

            // Slots "0" and "1" hold the display's hour tens and ones, and "2" and "3" hold the
            // minute tens and ones. The current value is read back from their text.
            String endHour1 = characterEntity.getText("1");
            String endHour2 = characterEntity.getText("0");
            String endMinute1 = characterEntity.getText("3");
            String endMinute2 = characterEntity.getText("2");
            int hour = Integer.parseInt(endHour2 + endHour1);
            // Always adds 12, so the count goes forward at least half a day. For example, display
            // 03:00 and target "5.15" give hours = 5 - 3 + 12 = 14.
            int hours = Integer.parseInt(hourText) % 12 - hour + 12;
            int minute = Integer.parseInt(endMinute2 + endMinute1);
            // Total minutes to count through. In the same example, 15 - 0 + 14 × 60 = 855.
            int minutes = Integer.parseInt(minuteText) - minute + hours * 60;

            characterEntity.playAnimation("show_start", () -> {
                characterEntity.queueAnimation("show_idle", true);
                // Schedules one display update per minute from the start value. Each is delayed by
                // (itimes - minute)/180, so 180 minutes pass per unit of delay.
                for (int itimes = minute; itimes <= minutes + minute; itimes++) {
                    // Skips the very first value when the display starts at 0, since it is already
                    // showing.
                    if (itimes == 0 && minute == 0) {
                        continue;
                    }
                    // Wraps to 0..59. For example, 855 shows 15. The value is final so the lambda
                    // can capture it.
                    int time = itimes % 60;
                    scheduleTask(() -> {
                        int ten = time / 10;
                        int one = time % 10;
                        characterEntity.setText("2", String.valueOf(ten));
                        characterEntity.setText("3", String.valueOf(one));
                    }, (itimes - minute) / 60f / 3);
                }
                // Hours advance every 1/3 unit, which keeps them in step with the
                // 180-minutes-per-unit minute counter.
                for (int ihours = hour; ihours <= hours + hour; ihours++) {
                    if (ihours == 0 && hour == 0) {
                        continue;
                    }
                    // Hour 0 of the cycle is shown as 12. For example, counting from 3 through 17
                    // shows 3..12, 1..5.
                    int displayHour = ihours % 12;
                    if (displayHour == 0) {
                        displayHour = 12;
                    }
                    int finalHour = displayHour;
                    scheduleTask(() -> {
                        int ten = finalHour / 10;
                        int one = finalHour % 10;
                        characterEntity.setText("0", String.valueOf(ten));
                        characterEntity.setText("1", String.valueOf(one));
                    }, (ihours - hour)  / 3f);
                }
                // Fires one minute-tick after the last update. In the example that is 856/180 ≈
                // 4.76. It ends the count and completes the step.
                scheduleTask(() -> {
                    characterEntity.playAnimation("show_end", () -> {
                        characterEntity.queueAnimation("idle", true);
                        completeStep();
                    });
                }, (minutes + 1) / 180f);
            });
            if (index == 0) {
                getAudioAction("start");
                // 对3点时分针的处理
                if (hourText.equals("3")) {
                    // When the first time starts at 3, both hands spin back over 1.5: the hour
                    // hand to -60, which is 1 o'clock, and the minute hand two full turns.
                    SoundEffects.timerSound.getPlayer(gameWords).play();
                    hourBranch.tweenScale(-60, 1.5f).ease(Linear.INOUT);
                    minuteBranch.tweenScale(-12 * 60f, 1.5f).ease(Linear.INOUT).setCallback((type, source) -> {
                        // Clears the two full turns left from the tween, so the ±180 folding and
                        // top-crossing checks start from 0.
                        minuteBranch.setRotation(0);
                        SoundEffects.timerSound.getPlayer(gameWords).stop();
                    });
                    // Counter 1 matches the -60 rotation, since (1 - 3) × 30 = -60. The saved
                    // rotations are set to match as well.
                    hourBranch.setProperty(CURRENT_VALUE_KEY, 1);
                    hourBranch.setProperty(ORIGIN_ROTATION_KEY, -60f);
                    hourBranch.setProperty(DRAGGED_ROTATION_KEY, -60f);
                }
            } else if (index == 1) {
                AiEffects.lastTimeEffect.play(gameWords);
            } else {
                AiEffects.rightEffect.play(gameWords);
            }
        }

    }

    private class ReturnStep extends GameStage {
        @Override
        public void execute() {
            // The final step completes at once.
            completeStep();
        }
    }

    private class ShowAnswerStep extends GameStage {

        @Override
        public void execute() {
            // Hides the draggable hands and poses the answer skeleton's hands from them. The bone
            // rotations take the opposite sign of the entity rotations.
            hourBranch.setVisible(false);
            minuteBranch.setVisible(false);
            answerEntity.setSlotVisible("clock_hour", true);
            answerEntity.setSlotVisible("clock_minute", true);
            answerEntity.getBone("clock_hour").setRotation(-hourBranch.getRotation());
            answerEntity.getBone("clock_minute").setRotation(-minuteBranch.getRotation());
            // talkEntity takes over the "att" attachment and its angle, so it appears exactly
            // where the attachment was.
            talkEntity.setAnchorPosition(answerEntity.getAttachmentBounds("att").getCenter(new Vector2()));
            talkEntity.setRotation(answerEntity.getBoneRotation("att"));
            SoundEffects.openSound.play(gameWords);
            // Runs in sequence: the open animation, then the word audio and the "effect2"
            // animation, then the sentence audio with looping talk and idle, then the close
            // animation. completeStep runs only after close finishes.
            answerEntity.playAnimation("open", new Runnable() {
                @Override
                public void run() {
                    new WordMusicBuilder(wordName).queue(gameWords);
                    SoundEffects.talkSound.play(gameWords);
                    answerEntity.setSlotVisible("att", false);
                    talkEntity.setVisible(true);
                    talkEntity.setAnimation("effect2");
                    talkEntity.addListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            talkEntity.stop();
                            addMedia(new SentenceMusicBuilder(wordName).build(gameWords));
                            runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    talkEntity.queueAnimation("talk");
                                }
                            });
                            talkEntity.setAnimation("idle");
                            // Sets up the talk loop after the first animation ends. The listener
                            // below keeps it alive while audio is playing.
                            talkEntity.playAnimation("talk", true);
                            talkEntity.addListener(new AnimationListener() {
                                @Override
                                public void onComplete(AnimationEntity entity) {
                                    // While speech is still playing, idle is replayed after each
                                    // finish. Once it stops, the talk entity is hidden and the
                                    // attachment comes back for the close animation.
                                    if (isSpeaking()) {
                                        talkEntity.setAnimation("idle");
                                        talkEntity.play();
                                    } else {
                                        talkEntity.stop();
                                        talkEntity.setVisible(false);
                                        answerEntity.setSlotVisible("att", true);
                                        answerEntity.setAnimation("close");
                                        // completeStep is called only after the close animation
                                        // finishes.
                                        answerEntity.addListener(new AnimationListener() {
                                            @Override
                                            public void onComplete(AnimationEntity entity) {
                                                answerEntity.stop();
                                                completeStep();
                                            }
                                        });
                                        answerEntity.play();
                                    }
                                }
                            });
                            talkEntity.play();
                        }
                    });
                    talkEntity.play();
                }
            });
        }

    }

}
