/*
 * Runs a clock-setting lesson. Two question clocks show target times, and the player turns two
 * answer clocks forward until each one matches its target. init builds the doors and clocks and
 * loads the time list from the "time" parameter, or a default. It then pulls the first pair of
 * times into expectedTimes. onStart queues an intro, a scene transition, two LessonSequence rounds
 * and the exit. Each round checks the answers, reads them aloud, and opens a door for the next
 * name in nameQueue. timeQueue loses two entries per round, so two rounds need at least four
 * times, and entry i of expectedTimes, answerClocks and questionClocks always belong together.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.MusicCallback;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.audio.TimeMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.StageGroup;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tween.target.PropertyTarget;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.obmebex.ai.english.framework.stage.action.SequenceAction;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.effect.api.EntityEffect;
import engine.framework.base.effect.impl.RepeatEffect;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.flow.StepAction;
import engine.framework.base.render.MaskRenderer;

import aurelienribon.tweenengine.Tween;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MathTimeElectricalWorld extends BaseAiEnglishGameWorld<MathTimeElectricalGame, MathTimeElectricalAsset> {
    //需要获取时间的主角家们
    private LinkedList<String> nameQueue;
    //问题时钟
    EntityList<QuestionClock> questionClocks;
    //答案时钟
    private EntityList<AnswerClock> answerClocks;
    //问题时间
    private LinkedList<ClockTime> timeQueue;
    /**
     * Holds the two target times for the current round, and index i is the target for answer clock
     * i. ResetQuestionStep fills it for the first round and QuestionStartStep refills it for later
     * rounds.
     */
    private List<ClockTime> expectedTimes;
    //门
    EntityList<SpineAnimationEntity> doors;
    //老师
    private SpineAnimationEntity teacher;
    /**
     * Set by TeacherEnterStep and read by TeacherTalkStep to build the spoken sentence.
     */
    private String teacherName;
    //门初始深度记录key
    private final String originalZOrderKey = "original_z_order";
    //高亮颜色
    private final Color highlightColor = new Color(1526661375);
    //当前的门
    private SpineAnimationEntity currentDoor;
    //时钟数
    private final int clockCount = 2;
    private final int answerDepth = 200;

    /**
     * Read by the AnswerClock constructor; when false, each answer clock hides its att_3 and att_4
     * slots.
     */
    boolean hasMinutes;


    public MathTimeElectricalWorld(MathTimeElectricalAsset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();
        createHintEntity();
    }

    private void createHintEntity() {
        addStages(
                new IntroduceStep(),
                new SceneTransitionStep(this)
                        .withSound(SoundEffects.SCENE_TRANSITION)
                        .withInstruction(getInstruction("start")),
                new LessonSequence(this, 0),
                new LessonSequence(this, 1),
                new FinishStep()
        );
    }

    /**
     * Sets each content child's depth to ten times its list position, so later children draw above
     * earlier ones. The gaps of ten leave room for entities such as the teacher, which is placed
     * at a door's depth plus one.
     */
    @Override
    public void updateZOrder() {
        //设置Z-order
        for (int i = getContent().getChildren().size() - 1; i >= 0; i--) {
            Entity entity = getContent().getChildren().get(i);
            entity.setZOrder(i * 10);
        }
    }

    @Override
    public void init() {
        super.init();
        // Copied into a LinkedList so that poll can remove names; the fixed-size list from
        // Arrays.asList could not be shrunk.
        nameQueue = new LinkedList<String>(Arrays.asList(game.getItemNames()));
        timeQueue = new LinkedList<ClockTime>();
        // Each comma-separated entry is "hour.minute", so "7.30" becomes ClockTime(7, 30). An
        // entry without a dot throws ArrayIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        if (game.hasParam("time")) {
            for (String stringTime : game.getParam("time").split(",")) {
                ClockTime time = new ClockTime(Integer.parseInt(stringTime.split("\\.")[0]), Integer.parseInt(stringTime.split("\\.")[1]));
                timeQueue.add(time);
            }
        } else {
            // The default is four on-the-hour times, which is exactly enough for two rounds of two
            // clocks.
            timeQueue.add(new ClockTime(6, 0));
            timeQueue.add(new ClockTime(7, 0));
            timeQueue.add(new ClockTime(8, 0));
            timeQueue.add(new ClockTime(9, 0));
        }
        hasMinutes = false;
        for (ClockTime time : timeQueue) {
            if (time.minute != 0) {
                hasMinutes = true;
            }
        }
        expectedTimes = new ArrayList<ClockTime>();
        // loadScene has to run before the setup stages, because they look up placeholder entities
        // such as "door_1" and "question_1" by name.
        loadScene();
        updateZOrder();

        // Order matters here: DoorSetupStep and ClockSetupStep create the lists that
        // ResetQuestionStep and the hide calls below use.
        addInitTask(
                new DoorSetupStep(),
                new ClockSetupStep(),
                //为第一关取出期望时间
                new ResetQuestionStep()

        );
        // Doors and question clocks stay hidden until the intro's exit chain fades the clocks in
        // and then shows the doors.
        doors.each(Entity::hide);
        questionClocks.each(Entity::hide);
    }

    //在判断步骤中定时提示第一个未拨对的答案时钟
    @Override
    public void startHint() throws Exception {
        // Only acts while a CheckStep is current. It points the hand at the first answer clock
        // whose time differs from its target, offset (40, 50) from that clock's anchor. 4.0 is
        // passed as the first delay and 1.0 as the repeat interval.
        scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                if (getCurrentStage() instanceof LessonSequence.CheckStep) {
                    if (!answerClocks.get(0).current.matches(expectedTimes.get(0))) {
                        showHandHint(answerClocks.get(0).getAnchorPosition().cpy().add(40.0f, 50.0f));
                    } else if (!answerClocks.get(1).current.matches(expectedTimes.get(1))) {
                        showHandHint(answerClocks.get(1).getAnchorPosition().cpy().add(40.0f, 50.0f));
                    }
                }
            }
        }, 4.0f, 1.0f);
    }

    //学习阶段的主要逻辑循环
    class LessonSequence extends StageGroup {

        /**
         * The lesson number becomes getIndex(), which chooses the door and question clock for this
         * round.
         */
        public LessonSequence(JadeWorld world, int lesson) {
            super(world, lesson);
        }

        @Override
        public GameStage[] createStages(int step) {
            // Step 0 first reveals the answer clocks. Later steps reuse those clocks and switch
            // questions with QuestionStartStep, which retracts clock getIndex() - 1 and so needs
            // an index of at least 1.
            if (step == 0) {
                //第一轮先让答案时钟出现
                return new GameStage[]{
                        new FadeOutStep(),
                        new CheckStep(),
                        new IntroStep(),
                        new TeacherEnterStep(),
                        new TeacherTalkStep(),
                };
            } else {
                //之后的轮次先换题
                return new GameStage[]{
                        new QuestionStartStep(),
                        new CheckStep(),
                        new IntroStep(),
                        new TeacherEnterStep(),
                        new TeacherTalkStep(),
                };
            }
        }


        @Override
        public void onSceneChanged(int step) {

        }

        //依次展示并读出答案时钟的时间
        class IntroStep extends GameStage {
            private IntroStep() {
            }

            @Override
            public void enter() {
                // Each AnswerStep holds the sequence until it calls done(), which happens after
                // its time has been spoken. The 0.5 s delays then space out the next action.
                SequenceAction sequenceAction = new SequenceAction();
                sequenceAction.add(new AnswerStep(0));
                sequenceAction.delay(0.5f);
                sequenceAction.add(new AnswerStep(1));
                sequenceAction.delay(0.5f);
                sequenceAction.add(new ClockSetStep());
                sequenceAction.delay(0.5f);
                sequenceAction.setOnComplete(this::finish);
                sequenceAction.start(MathTimeElectricalWorld.this.getActionManager());
            }

            //所有钟表播放正确的效果
            public class ClockSetStep extends StepAction {
                @Override
                public void perform() {
                    SoundEffects.CLOCK_CHIME.play(game);
                    // All answer clocks play effect_right at 1.5x speed. RightEffectCallback
                    // receives this step together with each clock's index and the total.
                    answerClocks.eachIndexed((clock, idx, tot) -> {
                        clock.setTimeScale(1.5f);
                        clock.playAnimation("effect_right", new RightEffectCallback(this, clock, idx, tot));
                    });
                }
            }

            //单个答案时钟展示并读出时间
            public class AnswerStep extends StepAction {
                //钟表序号
                private int index;

                AnswerStep(int index) {
                    this.index = index;
                }

                @Override
                public void perform() {
                    SoundEffects.PAPER_OUT.play(game);
                    //播放答案展示动画
                    AnswerClock clock = answerClocks.get(index);
                    // The chain runs in this order: the slow paper_out2 reveal, then the spoken
                    // hour and minute, then blinking restarts (it returns early if already
                    // running), and finally done() advances the sequence.
                    clock.playAnswerTransition(() -> {
                        //读出时间
                        new TimeMusicBuilder(clock.current.hour, clock.current.minute).queueWithListener(game, new MusicCallback<MediaAction>() {
                            @Override
                            public void onFinish(MediaAction action) {
                                clock.startBlinking();
                                AnswerStep.this.done();
                            }
                        });
                    });
                }
            }
        }

        //老师说话
        private class TeacherTalkStep extends GameStage {
            @Override
            public void enter() {
                // Waits for the teacher's current animation (effect1 from TeacherEnterStep) to
                // complete, then goes back to looping idle. The talking is posted so it runs after
                // the listener returns. The step finishes only once the sentence has ended and the
                // door's close animation is done.
                teacher.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        teacher.resetAnimation();
                        teacher.setAnimation("idle", true);
                        teacher.play();
                        MathTimeElectricalWorld.this.post(new Runnable() {
                            @Override
                            public void run() {
                                teacher.playTrack("talk", true);
                                new SentenceMusicBuilder(teacherName).playWithListener(game, new MusicCallback<MediaAction>() {
                                    @Override
                                    public void onFinish(MediaAction action) {
                                        teacher.stopTrack("talk");
                                        currentDoor.playAnimation("close", () -> TeacherTalkStep.this.finish());
                                    }
                                });
                            }
                        });


                    }
                });
            }
        }

        //老师出现，播放动画
        private class TeacherEnterStep extends GameStage {
            @Override
            public void enter() {
                // Uses one name per round; that name is also the key for the teacher's spine asset
                // and for WordMusicBuilder.
                teacherName = nameQueue.poll();
                currentDoor = doors.get(LessonSequence.this.getIndex());
                //主角出现
                teacher = new SpineAnimationEntity(asset.getSpine(teacherName));
                // One above the door, so the teacher draws just in front of it when it first
                // appears.
                int zOrder = currentDoor.getZOrder() + 1;
                teacher.setZOrder(zOrder);
                teacher.setUniformScale(0.25f);
                teacher.setAlignedX(currentDoor.getCenterX());
                teacher.setYAt(currentDoor.getYForAlign(Entity.BOTTOM) - 40, Entity.BOTTOM);
                teacher.setAnimation("idle", true);
                teacher.play();
                addEntity(teacher);
                //蒙版
                Rectangle rect = ((com.badlogic.gdx.math.Polygon) currentDoor.getSlotArea("bb")).getBoundingRectangle();
                teacher.setMaskRenderer(new MaskRenderer(rect));

                //开门过程中老师相对门的深度变化
                int doorFrame = currentDoor.getEventFrame("door");
                // The door sits one below the teacher up to its "door" event frame and one above
                // from that frame on. For a door at depth 30, the teacher sits at 31 and the door
                // switches from 30 to 32.
                currentDoor.setFrameZOrders(new AnimationFrame[]{
                        new AnimationFrame(zOrder - 1, 0, doorFrame),
                        new AnimationFrame(zOrder + 1, doorFrame)
                });
                SoundEffects.DOOR_OPEN.play(game);
                QuestionClock questionClock = questionClocks.get(LessonSequence.this.getIndex());
                //钟表出现动画
                questionClock.playAnimation("out", this::finish);

                //读出老师的名字并播放特效
                MathTimeElectricalWorld.this.schedule(() -> {
                    new WordMusicBuilder(teacherName).queue(game);
                    SoundEffects.CHARACTER_APPEAR.play(game);
                    teacher.setSingleAnimation("effect1");
                    teacher.play();
                }, 0.4f);
            }
        }

        //问题时钟的动画效果
        private class QuestionClockHighlight extends EntityTweenSequence<QuestionClock> {
            public QuestionClockHighlight(JadeWorld world) {
                super(world, (EntityEffect) new RepeatEffect(48, 2.0f), questionClocks.get(LessonSequence.this.getIndex()));
            }

            @Override
            public void enter() {
                super.enter();
            }
        }

        //答案时钟依次出现
        private class FadeOutStep extends GameStage {
            @Override
            public void enter() {
                // Each clock starts 0.3 s after the previous one. Only the last clock's transition
                // ends the step, and the earlier clocks' completions are ignored.
                answerClocks.execute(new EntityCallback.Indexed<AnswerClock>() {
                    @Override
                    public void call(AnswerClock clock, int i, int total) {
                        clock.setVisible(true);
                        clock.playAnimation("transition", new Runnable() {
                            @Override
                            public void run() {
                                if (i == total - 1) {
                                    FadeOutStep.this.finish();
                                }
                            }
                        });
                        SoundEffects.CLOCK_APPEAR.play(game);
                    }
                }, 0.3f);
            }
        }

        //掌管问题换题的大脑
        private class QuestionStartStep extends GameStage {
            @Override
            public void enter() {
                SoundEffects.CLOCK_IN.play(game);
                // Retracts the previous round's question clock. The step finishes when that "in"
                // animation ends, while everything below starts immediately.
                QuestionClock questionClock = questionClocks.get(LessonSequence.this.getIndex() - 1);
                //收回上一题的钟表
                questionClock.playAnimation("in", this::finish);

                //取出下一题的时间
                expectedTimes.clear();
                expectedTimes.add(timeQueue.poll());
                expectedTimes.add(timeQueue.poll());
                //问题钟表滴答滴答走到指定时间
                questionClocks.get(0).setTime(expectedTimes.get(0));
                questionClocks.get(1).animateToTime(expectedTimes.get(1));
                SoundEffects.CLOCK_CHIME.play(game);
                SoundEffects.PAPER_IN.play(game);
                //每个钟表出现
                answerClocks.eachIndexed(new EntityCallback.Indexed<AnswerClock>() {
                    @Override
                    public void call(AnswerClock clock, int index, int total) {
                        clock.playAnimation("paper_in2", new Runnable() {
                            @Override
                            public void run() {
                                clock.showTime(12, 0);
                            }
                        });
                        clock.playOnce("effect_wrong");
                    }
                });
                AiEffects.QUESTION_INTRO.show(game);
            }
        }

        //判断正误的脑子
        class CheckStep extends GameStage {
            private CheckStep() {
            }

            //全部正确后播放成功效果并结束本步骤
            private void onAllCorrect() {

                // Disabling first stops further taps during the 0.8 s pause and the celebration.
                answerClocks.each(Entity::disable);

                MathTimeElectricalWorld.this.schedule(new Runnable() {
                    @Override
                    public void run() {
                        SoundEffects.CORRECT.play(game);
                        answerClocks.eachIndexed(new EntityCallback.Indexed<AnswerClock>() {
                            @Override
                            public void call(AnswerClock clock, int index, int total) {
                                AnimationNames.CORRECT_MARK.playAt(game, clock.getAnchorPosition());
                            }
                        });
                        AiEffects.CELEBRATION.showThen(game, () -> CheckStep.this.finish());

                    }
                }, 0.8f);
            }


            @Override
            public void enter() {
                //钟表同时闪烁，并接收操作
                answerClocks.eachIndexed((clock, index, total) -> {
                    clock.startBlinking();
                    clock.enable();
                    clock.activate();
                    clock.addInputListener(new AnswerClockListener(this, clock));
                });
                // onAllCorrect runs once AllCorrectCondition holds for this step, and it ends the
                // step only after the celebration.
                MathTimeElectricalWorld.this.runWhen(new AllCorrectCondition(this), this::onAllCorrect);

                //如果是TV
                if (LaunchConfig.launchType == LaunchType.TV) {
                    // On TV, an invisible placeholder is placed at (-80, 80) from each clock and
                    // registered for remote focus.
                    TvEntityManager tvManager = new TvEntityManager(MathTimeElectricalWorld.this);
                    //遥控器焦点用的占位实体
                    EntityList<Entity> appEntities = new EntityList<>();
                    for (int i = 0; i < answerClocks.size(); i++) {
                        AnswerClock clock = answerClocks.get(i);
                        Entity appEntity = new PlaceholderEntity();
                        appEntity.setAlignedPosition(clock.getPosition().cpy().add(-80, 80));
                        appEntity.setVisibility(Entity.VISIBLE);
                        appEntity.setEnabled(true);
                        addEntity(appEntity);
                        tvManager.addEntities(new Entity[]{appEntity});
                        appEntities.add(appEntity);
                    }
                    registerManager(TVIMKey.class, tvManager);
                    //焦点的List
                    EntityList<Entity> focusEntities = new EntityList<>();
                    for (int i = 0; i < answerClocks.size(); i++) {
                        AnswerClock clock = answerClocks.get(i);
                        // This is how many forward hour steps clock i needs, counting 12 as 0.
                        // Going from 12 to 3 gives (12 - (0 - 3)) % 12 = 3, and going from 5 to 3
                        // gives (12 - 2) % 12 = 10. The clock's placeholder is queued that many
                        // times.
                        int delta = (12 - (clock.current.hour % 12 - expectedTimes.get(answerClocks.indexOf(clock)).hour % 12)) % 12;
                        for (int j = 0; j < delta; j++) {
                            focusEntities.add(appEntities.get(i));
                        }
                    }
                    TvEntityManager.TvFocusConfig config = new TvEntityManager.TvFocusConfig();
                    config.entities = focusEntities;
                    config.interval = 0.1f;
                    config.delay = 0.5f;
                    tvManager.focusConfig = config;
                }
            }

            //小时加一
            final void increaseHour(AnswerClock clock) {
                int nhour = clock.current.hour;
                // Hours run from 1 to 12: 11 becomes 12 and 12 wraps to 1.
                nhour = nhour + 1 <= 12 ? nhour + 1 : 1;
                clock.setTimeTo(nhour, clock.current.minute);
            }

            //分钟加十
            final void increaseMinute(AnswerClock clock) {
                int nmin = clock.current.minute;
                // Minutes move in steps of ten, and 50 wraps to 0 without carrying into the hour.
                nmin = nmin + 10 < 60 ? nmin + 10 : 0;
                clock.setTimeTo(clock.current.hour, nmin);
            }


            //钟表当前的时间是否与期望时间一样
            public boolean isCorrect(AnswerClock clock) {
                // Looks up the target by the clock's position in answerClocks. Both hour and
                // minute must match exactly.
                return clock.current.matches(expectedTimes.get(answerClocks.indexOf(clock)));
            }

            //所有钟表都与期望时间一样
            public boolean allCorrect() {
                return answerClocks.allMatch(new ClockCorrectPredicate(this));
            }
        }
    }

    //开始前取出第一题的期望时间并设置问题时钟
    public class ResetQuestionStep extends GameStage {
        @Override
        public void enter() {
            // Takes the first two times for lesson 0. They are set instantly because the question
            // clocks are still hidden.
            expectedTimes.clear();
            expectedTimes.add(timeQueue.poll());
            expectedTimes.add(timeQueue.poll());
            for (int i = 0; i < clockCount; i++) {
                QuestionClock questionClock = questionClocks.get(i);
                questionClock.setTime(expectedTimes.get(i));
            }
        }
    }


    //播放场景切换动画
    private class SceneTransitionStep extends SpineAnimationPlayer {
        public SceneTransitionStep(JadeWorld world) {
            super(world, "scene_transition");
        }
    }


    private class DoorSetupStep extends GameStage {
        @Override
        public void enter() {
            doors = new EntityList<>();
            //设置门
            for (int i = 0; i < clockCount; i++) {
                SpineAnimationEntity door = new SpineAnimationEntity(new AnimationFrames(asset.getSpine("door_spine"), true));
                // Each door is placed on the matching "door_1", "door_2" scene placeholder.
                door.setAlignedPosition(findEntity("door_" + (i + 1)).getPosition());
                addEntity(door);
                //记录原来的Z-order
                door.putData(originalZOrderKey, door.getZOrder());
                doors.add(door);
            }

        }
    }

    private class ClockSetupStep extends GameStage {

        @Override
        public void enter() {
            //设置问题钟
            questionClocks = new EntityList<>();
            for (int i = 0; i < clockCount; i++) {
                QuestionClock clock = new QuestionClock(i);
                addEntity(clock);
                // Sits one below the "scene_transition" entity, so the transition animation draws
                // over the clocks.
                clock.setZOrder(findEntity("scene_transition").getZOrder() - 1);
                MathTimeElectricalWorld.this.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // The random start delay from RandomUtil.random(0.3f) keeps the two
                        // clocks' idle animations from running in step.
                        clock.startAnimation("idle", true);
                    }
                }, RandomUtil.random(0.3f));
                questionClocks.add(clock);
            }
            //设置答案钟
            answerClocks = new EntityList<>();
            for (int i = 0; i < clockCount; i++) {
                AnswerClock clock = new AnswerClock(i);
                addEntity(clock);
                // Answer clocks stay hidden until FadeOutStep shows them.
                clock.setVisible(false);
                answerClocks.add(clock);
            }

        }
    }


    //开场介绍
    class IntroduceStep extends GameStage {
        private IntroduceStep() {
        }

        @Override
        public void enter() {
            SpineAnimationEntity outDoor = (SpineAnimationEntity) findEntity("teach");
            outDoor.setVisible(true);
            // This step does not finish here. TeachEffectCallback starts the chain through
            // ExitRunnable and DoorTweenCallback, and DoorTweenCallback calls finish.
            outDoor.playAnimation("effect", new TeachEffectCallback(this, outDoor));
            playMusic(new MediaAction[]{asset.getMusic("introduce_clock")});
            SoundEffects.INTRODUCE.play(game);
        }

        /**
         * Gives the separate callback classes access to this world's game, width and
         * questionClocks.
         */
        public MathTimeElectricalWorld getWorld() {
            return MathTimeElectricalWorld.this;
        }
    }

    private class FinishStep extends GameStage {

        @Override
        public void enter() {
            MathTimeElectricalWorld.this.exitGame();
        }
    }

    //问题时钟
    class QuestionClock extends SpineAnimationEntity {
        public Vector2 originalPosition;
        //指针原转角
        public float originalHourRotation;
        public float originalMinuteRotation;
        public ClockTime current;

        //index 是从零开始计算
        public QuestionClock(int index) {
            super(new AnimationFrames(asset.getSpine("question_spine")));
            // Placed on the "question_N" scene placeholder, where N is index + 1.
            setPositionVector(MathTimeElectricalWorld.this.findEntity("question_" + (index + 1)).getPosition());
            originalPosition = getPosition().cpy();
            Bone hour = getBone("clock_hour");
            Bone minute = getBone("clock_minute");
            setSlotVisible("clock_minute", false);
            // The starting hand values are kept so that setTime can work from them as an absolute
            // reference.
            originalHourRotation = hour.getRotation();
            originalMinuteRotation = minute.getRotation();
            current = new ClockTime(0, 0);
        }

        //直接把指针设到指定时间
        public void setTime(ClockTime time) {
            current.hour = time.hour;
            current.minute = time.minute;
            Bone hour = getBone("clock_hour");
            Bone minute = getBone("clock_minute");
            // For 7:30, the hour hand turns (7 + 30/60) / 12 * 360 = 225 and the minute hand 30/60
            // * 360 = 180. Both are subtracted from the stored starting values.
            float hourDegree = ((float) time.hour + (float) time.minute / 60) / 12 * 360;
            float minuteDegree = ((float) time.minute / 60) * 360;
            hour.setRotation(originalHourRotation - hourDegree);
            minute.setRotation(originalMinuteRotation - minuteDegree);
        }

        //将钟拨到指定时间
        public void animateToTime(ClockTime time) {
            float duration = 0.8f;
            Bone hour = getBone("clock_hour");
            Bone minute = getBone("clock_minute");
            // Both tweens run for 0.8 s from the hands' present values. The hour hand moves 30 per
            // hour of difference and the minute hand a full 360 per hour, so going from 7 to 9
            // gives -60 and -720. Minute differences add 0.5 and 6 per minute respectively.
            Tween.to(
                    new PropertyTarget(hour::getRotation, hour::setRotation),
                    2001,
                    duration
            ).target(
                    hour.getRotation() - ((time.hour - current.hour) * 30 + (time.minute - current.minute) * 0.5f)
            ).start(MathTimeElectricalWorld.this.getTweenManager());
            Tween.to(
                    new PropertyTarget(minute::getRotation, minute::setRotation),
                    2001,
                    duration
            ).target(
                    minute.getRotation() - ((time.hour - current.hour) * 360 + (time.minute - current.minute) * 6)
            ).start(MathTimeElectricalWorld.this.getTweenManager());
        }
    }

    class AnswerClock extends SpineAnimationEntity {
        private int index;
        public ClockTime current;
        public CancellableTask task;
        private boolean isVisible;
        public List<Slot> slots;
        public boolean isMatched;


        public AnswerClock(int index) {
            super(new AnimationFrames(asset.getSpine("answer_spine"), true));
            this.index = index;
            Entity anchor = MathTimeElectricalWorld.this.findEntity("answer_" + (index + 1));
            this.setPositionVector(anchor.getPosition());
            // Fixed depth of 200, so the answer clocks draw above the lower-depth scene entities.
            this.setZOrder(200);

            //闪烁
            isVisible = true;
            // The point1 and point2 slots are the ones that blink.
            slots = new ArrayList<Slot>();
            for (int i = 0; i < 2; i++) {
                Slot slot = getSlot("point" + (i + 1));
                slots.add(slot);
            }

            // Each answer clock starts at 12:00.
            current = new ClockTime(12, 0);
            if (!hasMinutes) {
                setSlotVisible("att_3", false);
                setSlotVisible("att_4", false);
            }
            showTime(12, 0);
        }

        //开始闪烁
        public void startBlinking() {
            // Does nothing if blinking is already running. This is why IntroStep can call it again
            // after CheckStep started it.
            if (task != null) {
                return;
            }
            // Toggles the slots' visibility every 0.5 s, starting at once.
            task = MathTimeElectricalWorld.this.scheduleRepeating(new Runnable() {
                @Override
                public void run() {
                    isVisible = !isVisible;
                    for (Slot slot : slots) {
                        setSlotVisible(slot.getData().getName(), isVisible);
                    }
                }
            }, 0, 0.5f);
        }

        //停止闪烁
        public void stopBlinking() {
            if (task == null) {
                return;
            }
            task.cancel();
            task = null;
            // Leaves the slots visible after the blinking stops.
            isVisible = true;
            for (Slot slot : slots) {
                setSlotVisible(slot.getData().getName(), isVisible);
            }
        }

        //设置点的颜色
        public void setSlotColor(Color color) {
            for (Slot slot : slots) {
                // Copies each of the color's four components into every blinking slot's color
                // object.
                slot.getColor().r = color.r;
                slot.getColor().g = color.g;
                slot.getColor().b = color.b;
                slot.getColor().a = color.a;
            }
        }

        public void setTimeTo(int hour, int minute) {
            // att_1 shows the old hour and att_2 the new one while change1 plays. The event
            // listener then swaps att_1 to the new hour and replaces any listener set before.
            setAttachment("att_1", asset.getTexture("time" + current.hour));
            setAttachment("att_2", asset.getTexture("time" + hour));
            setAnimationEventListener(new AnimationEventListener() {
                @Override
                public void onEvent(AnimationEntity entity, String name, String value) {
                    setAttachment("att_1", asset.getTexture("time" + hour));
                }
            });
            playAnimation("change1", new Runnable() {
                @Override
                public void run() {

                }
            });


            // The hour and minute are stored, and they change at once, so correctness checks see
            // the new time while change1 is still playing.
            current.hour = hour;
            current.minute = minute;
        }


        //瞬间展现时间
        public void showTime(int hour, int minute) {
            // Sets the hour image and both fields with no animation.
            setAttachment("att_1", asset.getTexture("time" + hour));
            current.hour = hour;
            current.minute = minute;
        }

        //答案展示效果，播放完成后回调
        public void playAnswerTransition(Runnable onComplete) {
            // att_5 takes the texture named by the bare hour number (for example "7"). paper_out2
            // then plays at 0.3 speed and the speed goes back to 1 before the callback runs.
            changeAttachment("att_5", asset.getTexture(String.valueOf(current.hour)), true);
            setTimeScale(0.3f);
            playAnimation("paper_out2", new Runnable() {
                @Override
                public void run() {
                    setTimeScale(1);
                    onComplete.run();
                }
            });
        }
    }

    //该对象用来比较当前时间和目标时间，确保比较方式保持一致
    private class ClockTime {
        int hour;
        int minute;

        public ClockTime(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        public boolean matches(ClockTime time) {
            // Compares hour and minute exactly, so 12 and 0 count as different hours.
            return (this.hour == time.hour) && (this.minute == time.minute);
        }
    }
}
