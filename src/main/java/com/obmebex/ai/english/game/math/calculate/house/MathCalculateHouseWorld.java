/*
 * Runs a two-round counting game around an animated house, with numbered "object" characters who
 * walk in and out to act out an addition or subtraction sum. Formulas come from the game's
 * "formula" parameter; onLoad queues an intro, round 0, a one-second delay and round 1 as the
 * world's stages. Each round is a PhaseScene whose prepare parses its formula into the digits, the
 * operator and three ranges of characters, then runs fixed sub-stages in order: first door, count
 * on a board, curtain, second door, count again, curtain, spoken equation, and a final right-door
 * exit. Each sub-stage moves on only by calling nextStage from its last animation or tween
 * callback.
 */
package com.obmebex.ai.english.game.math.calculate.house;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.audio.MusicCallback;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.numbergame.CircleChain;
import com.obmebex.ai.english.numbergame.NumberBoardLevel;
import com.obmebex.ai.english.timedaction.DelayAction;
import com.obmebex.ai.english.widget.NumberBoard;
import com.obmebex.ai.english.widget.NumberCircle;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.GameStageGroup;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.badlogic.gdx.math.Vector2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.function.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The house entity, its extra effect entity and the parsed formulas are fields of the outer world,
 * so every nested stage reads and animates the same instances.
 */
public class MathCalculateHouseWorld extends BaseAiEnglishGameWorld<MathCalculateHouseGame, MathCalculateHouseAsset> {
    /**
     * The same strings name the sign images and the spoken words in ItemPresentPhase, so they must
     * match asset names.
     */
    private static final String ADD_OPERATOR = "add"; // 加号
    private static final String SUB_OPERATOR = "sub"; // 减号

    private static final String BONE5_NAME = "bone5";
    private static final String BONE4_NAME = "bone4";

    private static final float DEFAULT_WIDTH = 600f;

    /**
     * Box that EntityUtils.fitScale fits each character into; the result is stored under
     * FRAME_SCALE_KEY in init.
     */
    private static final float FRAME_WIDTH = 120f;
    private static final float FRAME_HEIGHT = 160f;

    /**
     * Property keys under which init stores each character's layout data for the door stages to
     * read later.
     */
    private static final String TARGET_POSITION_KEY = "TARGET_POSITION";
    private static final String HEIGHT_KEY = "HEIGHT";
    private static final String WIDTH_KEY = "WIDTH";
    private static final String ORIGIN_SCALE_KEY = "ORIGIN_SCALE";
    private static final String FRAME_SCALE_KEY = "FRAME_SCALE";

    /**
     * Left package-visible and shared by every nested stage; it is only assigned in init, so no
     * stage may begin before init has run.
     */
    SpineAnimationEntity house;
    private SpineAnimationEntity houseExtra;
    /**
     * Comma-separated formulas, one per round; PhaseScene reads index 0 and 1, so fewer than two
     * entries throw when round 1 is prepared.
     */
    private String[] formulas;
    private String formulaSet;

    public MathCalculateHouseWorld(MathCalculateHouseAsset asset) {
        super(asset);
    }

    @Override
    public void onLoad() throws Exception {
        // The stage list must exist before init and onStart, so it is set up here rather than in
        // init.
        super.onLoad();

        createHintEntity();

    }

    @Override
    public void init() {
        super.init();

        hideNonSceneEntities();

        // 房子
        house = (SpineAnimationEntity) findEntity("scene_house");
        // The frame count read here sizes both the rebuilt frame table and the z order given to
        // houseExtra.
        int count = house.getFrames().length;

        // 为每帧分配动画
        AnimationFrame[] frames = new AnimationFrame[count];
        // Builds one AnimationFrame per existing frame index i, with the arguments i, i and i + 1,
        // replacing whatever frames the house had.
        for (int i = 0; i < count; i++) {
            frames[i] = new AnimationFrame(i, i, i + 1);
        }
        house.setFrames(frames); // 绑定动画

        houseExtra = (SpineAnimationEntity) findEntity("house_extra");
        // With count frames, the extra entity gets z order count - 1.
        houseExtra.setZOrder(count - 1);

        // 进行标记
        this.<SpineAnimationEntity>findEntities("object", 1).eachIndexed(new EntityCallback.Each<SpineAnimationEntity>() {
            @Override
            public void call(final SpineAnimationEntity entity, int i, int count) {
                entity.setVisible(false);
                // Binds each character to the house's "att" slot index as its z order, so it draws
                // at that layer of the house skeleton.
                entity.setZOrder(house.indexOfSlot("att"));

                // The layout position is saved before prepare moves every character off screen;
                // the door stages later tween each one back to this saved x.
                entity.setProperty(TARGET_POSITION_KEY, entity.getPosition());
                entity.setProperty(WIDTH_KEY, Float.valueOf(entity.getWidth()));
                entity.setProperty(HEIGHT_KEY, Float.valueOf(entity.getHeight()));
                // Characters start at 0.3 scale and the right-door drop reads this value back to
                // work out how far below the window they land.
                entity.setProperty(ORIGIN_SCALE_KEY, Float.valueOf(0.3f));
                entity.setProperty(FRAME_SCALE_KEY, Float.valueOf(EntityUtils.fitScale(entity, FRAME_WIDTH, FRAME_HEIGHT)));
                entity.setScale(0.3f);

                // 动画
                entity.setMix("idle", "run", 0.5f);
                // Blends of 0.5 s between idle, run and hello keep the switches made by later
                // stages from snapping.
                entity.setMix("run", "idle", 0.5f);
                entity.setMix("idle", "hello", 0.5f);
                entity.playMain("idle", true);

                // 随机眨眼
                MathCalculateHouseWorld.this.scheduleRepeating(new Runnable() {
                    @Override
                    public void run() {
                        entity.playOnce("eye"); // 眨眼
                    }
                }, RandomUtil.randomFloat(1.0f, 2.0f), RandomUtil.randomFloat(2.0f, 4.0f));
            }
        });

        // A value such as "3a2?5,5s2?3" yields two formulas; only the characters at index 0, 1, 2
        // and 4 of each are ever read.
        formulas = game.getParameter("formula").split(",");
        // Takes the first item id of the game; the same lookup is repeated in CurtainPhase to pick
        // the counting music.
        formulaSet = game.getItemIds()[0];
        if (LaunchConfig.launchType == LaunchType.TV) {
            waitUntil(new Condition() {
                @Override
                public boolean value() {
                    return false;
                }

            }, new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Every 2 s after an initial 4 s, while the current stage is a board-hiding count, clicks a
     * random option of that stage so a round can run without input.
     */
    @Override
    public void autoPlay() throws Exception {
        // test: 定时模拟点击一次
        this.scheduleRepeating(new Runnable() {

            @Override
            public void run() {
                if (getCurrentStage() instanceof PhaseScene.BoardHidePhase) {
                    MathCalculateHouseWorld world = MathCalculateHouseWorld.this;
                    world.simulateClick(RandomUtil.pick(((PhaseScene.BoardHidePhase) world.getCurrentStage()).getOptions()));
                }
            }
        }, 4.0f, 2.0f);
    }

    private void createHintEntity() {
        // Stage order: intro, round 0, a 1 s pause, then round 1; each PhaseScene gets its round
        // number as its level.
        setStages(
                new IntroPhase(), new PhaseScene(this, 0),
                new DelayAction(this, 1.0f), new PhaseScene(this, 1));
    }

    /**
     * Returns the longest "hello" duration among the entities; for durations 1.2 and 1.5 it
     * returns 1.5, and for an empty list it stays -1.
     */
    private float buildTimelineCopy(List<SpineAnimationEntity> entities) {
        float maxTime = -1;

        for (SpineAnimationEntity entity : entities) {
            // Assumes every entity has a "hello" animation; findAnimation's result is used without
            // a check.
            float time = entity.findAnimation("hello").getDuration();
            if (time > maxTime) {
                maxTime = time;
            }
        }

        return maxTime;
    }

    /**
     * 播放打招呼动画
     */
    private void playGreetings(final List<SpineAnimationEntity> entities, final Runnable r) {
        // All characters start "hello" at once and each drops back to looping "idle" when its own
        // animation ends.
        for (final SpineAnimationEntity entity : entities) {
            entity.playMain("hello", new Runnable() {

                @Override
                public void run() {
                    entity.playMain("idle", true);
                }
            });

        }
        SoundEffects.GREETING.play(game);

        // The callback fires after the longest greeting plus 0.2 s, e.g. 1.5 + 0.2 = 1.7 s, so it
        // runs only once every character is idle again; r may be null.
        MathCalculateHouseWorld.this.schedule(new Runnable() {

            @Override
            public void run() {
                // 动画结束之后
                if (r != null) {
                    r.run();
                }
            }
        }, buildTimelineCopy(entities) + 0.2f);

    }

    /**
     * 场景
     */
    class PhaseScene extends GameStageGroup {
        /**
         * Round number, 0 or 1, picking the voice line in FirstDoorPhase and the success animation
         * in ItemPresentPhase.
         */
        private int phase;
        private String operator;

        private String firstNumber;
        private String secondNumber;
        private String resultNumber;

        /**
         * Character ranges filled by prepare: the first group to enter, the group counted on the
         * second board, and the group moved by the second door.
         */
        EntityList<SpineAnimationEntity> addEntities;
        EntityList<SpineAnimationEntity> subEntities;
        EntityList<SpineAnimationEntity> answerEntities;

        /**
         * The level passed to the group is also kept as phase, because nested stages need it after
         * prepare.
         */
        public PhaseScene(JadeWorld world, int level) {
            super(world, level);
            this.phase = level;
        }

        @Override
        public void prepare(int level) {
            // Each formula is read by fixed position, so every number must be a single digit; a
            // non-digit at index 0, 2 or 4 makes Integer.parseInt throw.
            String formula = formulas[level]; // 取当前题目

            // Only an 'a' at index 1 means addition; any other character there is treated as
            // subtraction.
            operator = formula.substring(1, 2).equals("a") ? ADD_OPERATOR : SUB_OPERATOR;

            firstNumber = formula.substring(0, 1);
            secondNumber = formula.substring(2, 3);
            resultNumber = formula.substring(4, 5);

            // Characters numbered from 1 up to the first number enter first and are hidden until
            // their door opens.
            this.addEntities = MathCalculateHouseWorld.this.findEntityRange("object", 1, Integer.parseInt(formula.substring(0, 1)));
            this.addEntities.each((EntityAction<SpineAnimationEntity>) Entity::hide);

            // For "3a2?5" the bounds are: answer 4 to 5 (they join through the left door), sub 1
            // to 5 (all are counted on the second board).
            if (operator.equals(ADD_OPERATOR)) {
                this.answerEntities = MathCalculateHouseWorld.this.findEntityRange("object",
                        Integer.parseInt(formula.substring(0, 1)) + 1, Integer.parseInt(formula.substring(4, 5)));

                this.subEntities = MathCalculateHouseWorld.this.findEntityRange("object", 1,
                        Integer.parseInt(formula.substring(4, 5)));
            } else {
                // For "5s2?3" the bounds are: answer 1 to 2 (they leave through the right door),
                // sub 3 to 5 (the ones left are counted on the second board).
                this.answerEntities = MathCalculateHouseWorld.this.findEntityRange("object", 1,
                        Integer.parseInt(formula.substring(2, 3)));

                this.subEntities = MathCalculateHouseWorld.this.findEntityRange("object",
                        Integer.parseInt(formula.substring(2, 3)) + 1,
                        Integer.parseInt(formula.substring(2, 3)) + Integer.parseInt(formula.substring(4, 5)));

            }

            // 放到屏幕左侧外
            MathCalculateHouseWorld.this.<SpineAnimationEntity>findEntities("object", 1).eachIndexed(new EntityCallback.Each<SpineAnimationEntity>() {

                @Override
                public void call(SpineAnimationEntity entity, int i, int count) {
                    // Every character, not only this round's, is reset to x = -viewWidth / 2 at
                    // the height of bone5, so each round starts with all of them off to the left.
                    entity.setAlignedBounds(-MathCalculateHouseWorld.this.getViewWidth() / 2.0f,
                            house.getBone(BONE5_NAME).getWorldY(), Entity.CENTER, Entity.BOTTOM);
                }
            });
        }

        /**
         * Runs after prepare, since both board answers and both curtain groups come from the
         * ranges prepare built.
         */
        @Override
        public GameStage[] createStages(int level) {
            // The first curtain closes again after counting; the second is left open so the
            // equation plays over the open window, and RightDoorPhase closes it at the end.
            return new GameStage[] {
                    new FirstDoorPhase(), // 第一道门
                    new BoardHidePhase(MathCalculateHouseWorld.this, this.addEntities.size()), // 隐藏数字
                    new CurtainPhase(MathCalculateHouseWorld.this, this.addEntities, false), // 放下帘子
                    new SecondDoorPhase(), // 开第二扇门
                    new BoardHidePhase(MathCalculateHouseWorld.this, this.subEntities.size()), // 隐藏数字
                    new CurtainPhase(MathCalculateHouseWorld.this, this.subEntities, true), // 放下帘子
                    new ItemPresentPhase(), // 问答环节
                    new RightDoorPhase()
            };
        }

        /**
         * 开右门，角色从窗户落下后跑出
         */
        class RightDoorPhase extends GameStage {

            /**
             * Final sub-stage: the whole counted group drops from the window and runs off to the
             * right before the curtain closes and the round ends.
             */
            @Override
            public void execute() {
                // Centres the camera 300 units right of the middle, on the right door, over 1 s.
                MathCalculateHouseWorld.this.moveCamera(MathCalculateHouseWorld.this.getViewWidth() / 2 + 300,
                        MathCalculateHouseWorld.this.getViewHeight() / 2, 1.0f, 0.5f);

                SoundEffects.DOOR.play(MathCalculateHouseWorld.this.game);
                house.playMain("open_right_door", new Runnable() {

                    @Override
                    public void run() {
                        // The order is flipped before execute, so the group leaves in the opposite
                        // order to the one in which it was counted.
                        subEntities.reverse(); // 按相反顺序

                        subEntities.execute(new EntityCallback.Each<SpineAnimationEntity>() {

                            @Override
                            public void call(final SpineAnimationEntity entity, final int i, final int count) {
                                // bone4 marks the drop point; the position is read when each
                                // character starts, so it follows the house pose at that moment.
                                final Vector2 originPosition = new Vector2(house.getBone(BONE4_NAME).getWorldX(),
                                        house.getBone(BONE4_NAME).getWorldY());
                                float scale = (Float) entity.getProperty(ORIGIN_SCALE_KEY);
                                // Landing y is bone4 minus half the scaled height: for height 400
                                // and scale 0.3 that is 400 * 0.3 / 2 = 60 below the bone.
                                final float y = originPosition.y - (Float) entity.getProperty(HEIGHT_KEY) * scale / 2;

                                entity.tweenRotation(scale, 0.2f);
                                // 下落
                                entity.tweenColorAt(entity.getY() - 50, 0.2f).ease(Quad.OUT).setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        entity.tweenPositionNow(originPosition.x, 0.3f).setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int type, BaseTween<?> source) {
                                                entity.tweenColorAt(y, 0.3f).setCallback(new TweenCallback() {
                                                    @Override
                                                    public void onEvent(int type, BaseTween<?> source) {
                                                        entity.playMain("run", true);
                                                        // The run target is 1.5 view widths, e.g. 1920 for a
                                                        // 1280-wide view, beyond the right edge even with
                                                        // the camera shifted 300 right.
                                                        entity.tweenPositionNow(MathCalculateHouseWorld.this.getViewWidth() / 2.0f * 3.0f, 3)
                                                                .ease(Linear.INOUT).setCallback(new TweenCallback() {
                                                                    @Override
                                                                    public void onEvent(int type, BaseTween<?> source) {
                                                                        // Only the character with the last index closes the
                                                                        // door, recentres the camera and, after the curtain
                                                                        // closes, ends the round; earlier ones just return
                                                                        // to idle.
                                                                        if (i == count - 1) {
                                                                            SoundEffects.DOOR.play(MathCalculateHouseWorld.this.game);
                                                                            // 关闭右门
                                                                            house.playMain("close_right_door", new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    SoundEffects.CURTAIN.play(MathCalculateHouseWorld.this.game);
                                                                                    // 拉上窗帘
                                                                                    house.playMain("close_curtain", new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            MathCalculateHouseWorld.this.nextStage();
                                                                                        }
                                                                                    });
                                                                                }
                                                                            });
                                                                            MathCalculateHouseWorld.this.moveCamera(
                                                                                    MathCalculateHouseWorld.this.getViewWidth() / 2,
                                                                                    MathCalculateHouseWorld.this.getViewHeight() / 2, 1.0f, 0.5f);
                                                                        }
                                                                        // Runs for every character, including the last, once
                                                                        // its run tween finishes.
                                                                        entity.playMain("idle", true);
                                                                    }
                                                                });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }

                        }, 0.5f);
                        // The leave sound plays once, when the first execute call is made, not
                        // once per character.
                        SoundEffects.LEAVE.play(MathCalculateHouseWorld.this.game);
                    }
                });

            }

        }

        /**
         * Speaks the equation word by word, sliding in a matching image as each word's voice
         * starts, then plays the round's success animation.
         */
        private class ItemPresentPhase extends GameStage {
            /**
             * Sprites and words share indices 0 to 4, and showWord depends on that pairing.
             */
            private List<SpriteEntity> sprites;

            private List<String> words;

            @Override
            public void execute() {
                // The three numbers become sprites at position_1, position_3 and position_5 (i * 2
                // + 1), leaving the even slots for the signs.
                List<Integer> numberList = new ArrayList<Integer>();

                numberList.add(Integer.valueOf(firstNumber));
                numberList.add(Integer.valueOf(secondNumber));
                numberList.add(Integer.valueOf(resultNumber));

                sprites = new ArrayList<SpriteEntity>();
                for (int i = 0; i < numberList.size(); i++) {
                    com.badlogic.gdx.graphics.g2d.TextureRegion sprite = ((MathCalculateHouseAsset) MathCalculateHouseWorld.this.asset)
                            .getImage(String.valueOf(numberList.get(i)));

                    final SpriteEntity entity = new SpriteEntity(sprite);
                    entity.setVisible(false);
                    entity.setZOrder(100);
                    entity.setScale(0.8f);
                    entity.setAlignedPosition(MathCalculateHouseWorld.this.findEntity("position_" + (i * 2 + 1)).getAlignedPosition());
                    MathCalculateHouseWorld.this.addEntity(entity);

                    sprites.add(entity);
                }

                // 添加符号
                SpriteEntity signEntity;

                com.badlogic.gdx.graphics.g2d.TextureRegion sprite = operator.equals(ADD_OPERATOR)
                        ? ((MathCalculateHouseAsset) MathCalculateHouseWorld.this.asset).getImage(ADD_OPERATOR)
                        : ((MathCalculateHouseAsset) MathCalculateHouseWorld.this.asset).getImage(SUB_OPERATOR);

                signEntity = new SpriteEntity(sprite);
                signEntity.setVisible(false);
                signEntity.setZOrder(100);
                signEntity.setScale(0.5f);
                signEntity.setAlignedPosition(MathCalculateHouseWorld.this.findEntity("position_2").getAlignedPosition());
                MathCalculateHouseWorld.this.addEntity(signEntity);

                // Inserting the sign at 1 and then the equal sign at 3 yields [first, sign,
                // second, equal, result], the same order as words.
                sprites.add(1, signEntity);

                // 等于号
                SpriteEntity equalEntity;

                com.badlogic.gdx.graphics.g2d.TextureRegion equalSprite = ((MathCalculateHouseAsset) MathCalculateHouseWorld.this.asset)
                        .getImage("equal");
                equalEntity = new SpriteEntity(equalSprite);
                equalEntity.setVisible(false);
                equalEntity.setZOrder(100);
                equalEntity.setScale(0.5f);
                equalEntity.setAlignedPosition(MathCalculateHouseWorld.this.findEntity("position_4").getAlignedPosition());
                MathCalculateHouseWorld.this.addEntity(equalEntity);
                // Needs to come after the insert at index 1, otherwise index 3 would land one
                // place early.
                sprites.add(3, equalEntity);

                // Words at even indices are digit strings and those at odd indices are the
                // operator and "equal", which is how showWord picks the voice source.
                this.words = new ArrayList<String>();

                this.words.add(firstNumber);
                this.words.add(operator);
                this.words.add(secondNumber);
                this.words.add("equal");
                this.words.add(resultNumber);

                // Starts the chain; each word starts the next one once its media finishes.
                showWord(0);
            }

            /**
             * Recursion is driven by media completion: i = 0 plays, runAfterMedia calls
             * showWord(1), and so on up to 4.
             */
            private void showWord(final int i) {
                String word = this.words.get(i);

                MediaHandle handle = null;

                // Even indices go through getNumberVoice with the parsed digit; odd ones load a
                // word voice from the "aienglish/voice/word/math" folder.
                if (i % 2 == 0) {
                    handle = ((MathCalculateHouseAsset) MathCalculateHouseWorld.this.asset).getNumberVoice(Integer.valueOf(word).intValue());
                    handle.addListener(new MediaListener2() {
                        @Override
                        public void onEvent(MediaAction mediaAction) {
                            Entity entity = sprites.get(i);
                            entity.setVisible(true);
                            entity.slideInFrom(MathCalculateHouseWorld.this.getViewHeight() + 100, 0.3f);

                        }
                    });

                } else {
                    handle = ((MathCalculateHouseAsset) MathCalculateHouseWorld.this.asset)
                            .getVoice(word, new String[] {"aienglish/voice/word/math"});

                    handle.addListener(new MediaListener2() {
                        @Override
                        public void onEvent(MediaAction mediaAction) {
                            Entity entity = sprites.get(i);
                            entity.setVisible(true);
                            entity.slideInFrom(MathCalculateHouseWorld.this.getViewHeight() + 100, 0.3f);
                        }
                    });
                }

                // The pop sound and the voice start together, while the sprite only appears when
                // the voice's onPlay fires.
                SoundEffects.POP.play(MathCalculateHouseWorld.this.game);
                MathCalculateHouseWorld.this.playMedia(new MediaAction[] {handle});
                // Schedules the next word only after this handle's media has finished, so words
                // never overlap.
                MathCalculateHouseWorld.this.runAfterMedia(new Runnable() {

                    @Override
                    public void run() {
                        // After index 4 there are no more words, so the wrap-up runs 0.5 s later
                        // instead.
                        if (i + 1 < words.size()) {
                            showWord(i + 1);
                        } else {
                            MathCalculateHouseWorld.this.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    // Each sprite is tweened over 0.5 s and removed from the world
                                    // in its own tween callback, so none stay for the next round.
                                    for (final Entity entity : sprites) {
                                        // 缩小后移除
                                        entity.tweenRotation(0f, 0.5f).setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int type, BaseTween<?> baseTween) {
                                                MathCalculateHouseWorld.this.removeEntity(entity);
                                            }
                                        });
                                    }

                                    SoundEffects.SUCCESS.play(MathCalculateHouseWorld.this.game);

                                    // 播放答对动画
                                    switch (phase) {
                                        // Round 0 plays "right1" and moves on when it ends.
                                        case 0:
                                            house.playMain("right1", new Runnable() {

                                                @Override
                                                public void run() {
                                                    MathCalculateHouseWorld.this.nextStage();
                                                }
                                            });
                                            break;

                                        // Round 1 plays "right2" and also shows houseExtra's
                                        // "effect", which loops "idle" afterwards; only the house
                                        // animation advances the stage.
                                        case 1:
                                            house.playMain("right2", new Runnable() {

                                                @Override
                                                public void run() {
                                                    MathCalculateHouseWorld.this.nextStage();
                                                }
                                            });
                                            houseExtra.setVisible(true);
                                            houseExtra.playMain("effect", new Runnable() {

                                                @Override
                                                public void run() {
                                                    houseExtra.playMain("idle", true);
                                                }
                                            });
                                            break;
                                    }
                                }
                            }, 0.5f);

                        }
                    }

                });
            }

        }

        /**
         * 第一道门
         */
        class FirstDoorPhase extends GameStage {

            /**
             * First sub-stage: opens the left door and walks the first group in to their saved
             * spots.
             */
            @Override
            public void execute() {
                // Round 0 asks for the "first" audio action and round 1 for "next"; the returned
                // action is not played here.
                switch (phase) {
                    case 0:
                        MathCalculateHouseWorld.this.getAudioAction("first");
                        break;
                    case 1:
                        MathCalculateHouseWorld.this.getAudioAction("next");
                        break;
                }

                // 开门
                MathCalculateHouseWorld.this.moveCamera(MathCalculateHouseWorld.this.getViewWidth() / 2 - 300,
                        MathCalculateHouseWorld.this.getViewHeight() / 2, 1.0f, 0.5f);

                // The camera move above shifts the view 300 units left, onto the left door.
                SoundEffects.DOOR.play(MathCalculateHouseWorld.this.game);
                house.playMain("open_left_door", new Runnable() {
                    @Override
                    public void run() {
                        // Characters are started through execute with a 2.0 argument, and each
                        // one's callbacks refer to its own index.
                        addEntities.execute(new EntityCallback.Each<SpineAnimationEntity>() {

                            @Override
                            public void call(final SpineAnimationEntity entity, final int i, final int count) {
                                entity.setVisible(true);
                                entity.playMain("run", true);

                                // Each runs from off screen to bone5's x, the door, over 3 s.
                                entity.tweenPositionNow(house.getBone(BONE5_NAME).getWorldX(), 3)
                                        .ease(Linear.INOUT).setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int type, BaseTween<?> baseTween) {

                                                // The position saved in init is the spot the
                                                // character walks to once inside.
                                                final Vector2 originPosition = (Vector2) entity.getProperty(TARGET_POSITION_KEY);
                                                entity.playMain("idle", true);

                                                // Walks at 400 units per second: a character 200
                                                // units short of its spot takes 200 / 400 = 0.5 s.
                                                float duration = (originPosition.x - entity.getPosition().x) / 400;

                                                entity.tweenPositionNow(originPosition.x, duration).ease(Linear.INOUT).setCallback(new TweenCallback() {
                                                    @Override
                                                    public void onEvent(int type, BaseTween<?> baseTween) {
                                                        // Ends on the exact saved position regardless of
                                                        // where the eased tween stopped.
                                                        entity.setPosition(originPosition);
                                                    }
                                                });

                                                // The house shakes each time a character reaches the
                                                // door, and the shake sound plays with it.
                                                house.playMain("shake", new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        // Only the last index closes the door, recentres the
                                                        // camera and advances; earlier arrivals only shake
                                                        // the house.
                                                        if (i == count - 1) {
                                                            SoundEffects.DOOR.play(MathCalculateHouseWorld.this.game);

                                                            house.playMain("close_left_door", new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    MathCalculateHouseWorld.this.nextStage();
                                                                }
                                                            });
                                                            MathCalculateHouseWorld.this.moveCamera(MathCalculateHouseWorld.this.getViewWidth() / 2,
                                                                    MathCalculateHouseWorld.this.getViewHeight() / 2, 1.0f, 0.5f);
                                                        }
                                                    }
                                                });
                                                SoundEffects.SHAKE.play(MathCalculateHouseWorld.this.game);
                                            }
                                        });

                                // The enter sound is scheduled 1.3 s after each character starts,
                                // independently of its tweens.
                                MathCalculateHouseWorld.this.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        SoundEffects.ENTER.play(MathCalculateHouseWorld.this.game);
                                    }
                                }, 1.3f);

                            }
                        }, 2.0f);
                    }
                });

            }

        }

        /**
         * 第二道门
         */
        class SecondDoorPhase extends GameStage {

            /**
             * Second door: for addition the answer group walks in through the left door; for
             * subtraction it drops from the window and leaves right.
             */
            @Override
            public void execute() {
                // Builds the audio key from the operator, giving "second.add" or "second.sub".
                MathCalculateHouseWorld.this.getAudioAction("second." + operator);

                // The addition branch repeats FirstDoorPhase's walk-in for the characters from
                // first + 1 up to the result.
                if (operator.equals(ADD_OPERATOR)) {
                    // 开左门
                    MathCalculateHouseWorld.this.moveCamera(MathCalculateHouseWorld.this.getViewWidth() / 2 - 300,
                            MathCalculateHouseWorld.this.getViewHeight() / 2, 1.0f, 0.5f);

                    SoundEffects.DOOR.play(MathCalculateHouseWorld.this.game);
                    house.playMain("open_left_door", new Runnable() {
                        @Override
                        public void run() {
                            answerEntities.execute(new EntityCallback.Each<SpineAnimationEntity>() {
                                @Override
                                public void call(final SpineAnimationEntity entity, final int i, final int count) {
                                    entity.setVisible(true);
                                    entity.playMain("run", true);

                                    // Same 3 s run to bone5 and 400 units-per-second walk to the
                                    // saved spot as in FirstDoorPhase.
                                    entity.tweenPositionNow(house.getBone(BONE5_NAME).getWorldX(), 3)
                                            .ease(Linear.INOUT).setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> baseTween) {

                                                    final Vector2 originPosition = (Vector2) entity.getProperty(TARGET_POSITION_KEY);
                                                    entity.playMain("idle", true);

                                                    float duration = (originPosition.x - entity.getPosition().x) / 400;

                                                    entity.tweenPositionNow(originPosition.x, duration).ease(Linear.INOUT).setCallback(new TweenCallback() {
                                                        @Override
                                                        public void onEvent(int type, BaseTween<?> baseTween) {
                                                            entity.setPosition(originPosition);
                                                        }
                                                    });

                                                    house.playMain("shake", new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            // The last index closes the left door and advances;
                                                            // the camera is recentred at the same time rather
                                                            // than after the door closes.
                                                            if (i == count - 1) {
                                                                SoundEffects.DOOR.play(MathCalculateHouseWorld.this.game);

                                                                house.playMain("close_left_door", new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        MathCalculateHouseWorld.this.nextStage();
                                                                    }
                                                                });
                                                                MathCalculateHouseWorld.this.moveCamera(MathCalculateHouseWorld.this.getViewWidth() / 2,
                                                                        MathCalculateHouseWorld.this.getViewHeight() / 2, 1.0f, 0.5f);
                                                            }
                                                        }
                                                    });
                                                    SoundEffects.SHAKE.play(MathCalculateHouseWorld.this.game);
                                                }
                                            });

                                    MathCalculateHouseWorld.this.schedule(new Runnable() {
                                        @Override
                                        public void run() {
                                            SoundEffects.ENTER.play(MathCalculateHouseWorld.this.game);
                                        }
                                    }, 1.3f);

                                }
                            }, 2.0f);
                        }
                    });
                } else {
                    // 开右门
                    MathCalculateHouseWorld.this.moveCamera(MathCalculateHouseWorld.this.getViewWidth() / 2 + 300,
                            MathCalculateHouseWorld.this.getViewHeight() / 2, 1.0f, 0.5f);

                    SoundEffects.DOOR.play(MathCalculateHouseWorld.this.game);
                    // The subtraction branch uses the same drop-and-run path as RightDoorPhase but
                    // for the answer group and with no curtain step, since the curtain is not open
                    // at this point.
                    house.playMain("open_right_door", new Runnable() {
                        @Override
                        public void run() {
                            answerEntities.execute(new EntityCallback.Each<SpineAnimationEntity>() {
                                @Override
                                public void call(final SpineAnimationEntity entity, final int i, final int count) {

                                    final Vector2 originPosition = new Vector2(house.getBone(BONE4_NAME).getWorldX(),
                                            house.getBone(BONE4_NAME).getWorldY());
                                    float scale = (Float) entity.getProperty(ORIGIN_SCALE_KEY);
                                    // Same landing height as in RightDoorPhase: half the scaled
                                    // height below bone4.
                                    final float y = originPosition.y - (Float) entity.getProperty(HEIGHT_KEY) * scale / 2;

                                    entity.tweenRotation(scale, 0.2f);
                                    // 下落
                                    entity.tweenColorAt(entity.getY() - 50, 0.2f).ease(Quad.OUT).setCallback(new TweenCallback() {
                                        @Override
                                        public void onEvent(int type, BaseTween<?> source) {
                                            entity.tweenPositionNow(originPosition.x, 0.3f).setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    entity.tweenColorAt(y, 0.3f).setCallback(new TweenCallback() {
                                                        @Override
                                                        public void onEvent(int type, BaseTween<?> source) {
                                                            entity.playMain("run", true);
                                                            entity.tweenPositionNow(MathCalculateHouseWorld.this.getViewWidth() / 2.0f * 3.0f, 3)
                                                                    .ease(Linear.INOUT).setCallback(new TweenCallback() {
                                                                        @Override
                                                                        public void onEvent(int type, BaseTween<?> source) {
                                                                            // Only the last character to finish closes the right
                                                                            // door and advances the stage.
                                                                            if (i == count - 1) {
                                                                                SoundEffects.DOOR.play(MathCalculateHouseWorld.this.game);
                                                                                // 关闭右门
                                                                                house.playMain("close_right_door", new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        MathCalculateHouseWorld.this.nextStage();
                                                                                    }
                                                                                });
                                                                                MathCalculateHouseWorld.this.moveCamera(
                                                                                        MathCalculateHouseWorld.this.getViewWidth() / 2,
                                                                                        MathCalculateHouseWorld.this.getViewHeight() / 2, 1.0f, 0.5f);
                                                                            }
                                                                            entity.playMain("idle", true);
                                                                        }
                                                                    });
                                                            // Here the leave sound plays per character, when it
                                                            // lands and starts to run.
                                                            SoundEffects.LEAVE.play(MathCalculateHouseWorld.this.game);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });

                                }
                            }, 2.0f);
                        }
                    });
                }
            }

        }

        /**
         * Shows the house's window with counting circles over a group of characters, counts them
         * to music, then has them greet.
         */
        class CurtainPhase extends CircleChain<SpineAnimationEntity> {
            /**
             * When true the curtain stays open after the greeting; when false it is closed before
             * the stage advances.
             */
            private boolean second;
            private List<SpineAnimationEntity> entities;

            public CurtainPhase(JadeWorld world, List<SpineAnimationEntity> entities, boolean second) {
                super(world, entities);
                this.entities = entities;
                this.second = second;
            }

            /**
             * The chain itself is started only after the curtain animation ends, so circles never
             * appear over a closed window.
             */
            @Override
            public void start() {
                SoundEffects.CURTAIN.play(MathCalculateHouseWorld.this.game);
                // 拉开窗帘
                house.playMain("open_curtain", new Runnable() {
                    @Override
                    public void run() {
                        CurtainPhase.super.start();

                        // Circles take the house's "window" slot index as their z order, putting
                        // them in the window layer.
                        circles.eachWith((EntityParamAction<NumberCircle, Integer>) Entity::setZOrder,
                                Integer.valueOf(house.indexOfSlot("window")));
                    }
                });
            }

            /**
             * Queues counting music sized to the number of circles and keyed to the game's first
             * item id, and starts the fade only when the music reports it is ready.
             */
            @Override
            public void runAfterDelay(final Runnable r) {
                // 创建计数音乐
                new CountMusicBuilder(circles.size(),
                        ((MathCalculateHouseGame) MathCalculateHouseWorld.this.game).getItemIds()[0])
                        .queueWithListener(MathCalculateHouseWorld.this.game, new MusicCallback<MediaAction>() {

                    @Override
                    public void onFinish(final MediaAction timeline) {
                        // Every circle fades to transparent over 0.5 s at the same time.
                        circles.eachIndexed(new EntityCallback.Each<NumberCircle>() {
                            @Override
                            public void call(NumberCircle entity, final int i, final int count) {
                                // 隐藏数字
                                entity.fadeTo(0.0f, 0.5f).setCallback(new TweenCallback() {

                                    @Override
                                    public void onEvent(int type, BaseTween<?> arg1) {
                                        // Only the last circle's fade callback starts the
                                        // greeting, so it runs once per curtain stage.
                                        if (i == count - 1) {
                                            MathCalculateHouseWorld.this.playGreetings(entities, new Runnable() {

                                                @Override
                                                public void run() {
                                                    // Once everyone is back to idle, the first curtain
                                                    // closes before the stage advances, while the second
                                                    // stays open for the equation.
                                                    if (second) {
                                                        MathCalculateHouseWorld.this.nextStage();
                                                    } else {
                                                        SoundEffects.CURTAIN.play(MathCalculateHouseWorld.this.game);
                                                        // 拉上窗帘
                                                        house.playMain("close_curtain", new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                MathCalculateHouseWorld.this.nextStage();
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }

                                });
                            }

                        });
                    }

                });
            }
        }

        /**
         * Count stage whose expected answer is the size of the group just shown: first the first
         * number, then the size of the second-board group.
         */
        private class BoardHidePhase extends NumberBoardLevel<SpineAnimationEntity> {

            /**
             * For "3a2?5" the boards expect 3 and then 5; for "5s2?3" they expect 5 and then 3.
             */
            public BoardHidePhase(JadeWorld world, int answer) {
                super(world, answer);
            }

            @Override
            public void runAfterDelay(final Runnable r) {
                // On TV launches every NumberBoard under the parent is made untouchable before the
                // answer wait starts.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    Iterator iterator = parent.findAll(new Predicate<Entity>() {

                        @Override
                        public boolean test(Entity entity) {
                            return entity instanceof NumberBoard;
                        }
                    }).iterator();

                    while (iterator.hasNext()) {
                        ((Entity) iterator.next()).setTouchable(false);
                    }
                }

                // 延迟显示
                MathCalculateHouseWorld.this.schedule(new Runnable() {

                    @Override
                    public void run() {
                        // Half a second after the delay, the answer board waits, and the stage
                        // ends only through its callback, i.e. once it is answered.
                        getAnswerBoard().waitAnswer(new Runnable[] {new Runnable() {

                            @Override
                            public void run() {
                                MathCalculateHouseWorld.this.nextStage();
                            }
                        }});
                    }
                }, 0.5f);
            }

        }

    }

    /**
     * Opening stage: shows the house, slides both roads out of view and moves to round 0 after the
     * intro effect.
     */
    private class IntroPhase extends GameStage {
        @Override
        public void execute() {
            // The house may be hidden by hideNonSceneEntities in init, so it is made visible
            // before "in" plays.
            house.setVisible(true);
            house.playMain("in", new Runnable() {
                @Override
                public void run() {
                    // The stage advances only after both the "in" animation and the intro effect
                    // have ended.
                    AiEffects.INTRO.playThen(MathCalculateHouseWorld.this.game, () -> MathCalculateHouseWorld.this.nextStage());
                }
            });
            SoundEffects.HOUSE_IN.play(MathCalculateHouseWorld.this.game);

            // The curtain sound plays 1.0666667 s after the stage begins, while "in" is still
            // running.
            MathCalculateHouseWorld.this.schedule(new Runnable() {
                @Override
                public void run() {
                    SoundEffects.CURTAIN.play(MathCalculateHouseWorld.this.game);
                }
            }, 1.0666667f);

            // 滑动
            MathCalculateHouseWorld.this.findEntity("left_road").setVisible(true);
            // The left road slides to x = -width, fully past the left edge, in 0.5 s.
            MathCalculateHouseWorld.this.findEntity("left_road").slideToX(
                    -MathCalculateHouseWorld.this.findEntity("left_road").getWidth(), 0.5f);
            MathCalculateHouseWorld.this.findEntity("right_road").setVisible(true);
            // The right road slides to viewWidth + width over 0.5 s, past the right edge.
            MathCalculateHouseWorld.this.findEntity("right_road").slideToX(
                    MathCalculateHouseWorld.this.getViewWidth() + MathCalculateHouseWorld.this.findEntity("right_road").getWidth(), 0.5f);
        }
    }
}
