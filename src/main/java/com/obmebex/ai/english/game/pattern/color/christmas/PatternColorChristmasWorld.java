/*
 * Runs one round of a Christmas-tree pattern game. Fifteen lights alternate between two animal
 * textures, four of nine candidate lights are hidden, and the child drags animals from two stacks
 * into the gaps. init resets the counters, buildScene builds the lights, the gaps and the
 * draggable stacks, and isNotTvLaunch then prepares the hidden mascot. buildEnterSteps plays the
 * window and transition intro and then fades the lights in. The draggable entities report each
 * correct drop back through the shared public arrays and correctCount. When correctCount reaches
 * four, createHintEntity and isDesktopDevice play the win sequence, and playKidJumpAnimation ends
 * by calling restart.
 */
package com.obmebex.ai.english.game.pattern.color.christmas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.color.christmas.entity.PatternColorChristmasEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtil;

import aurelienribon.tweenengine.BaseTween;
import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.core.base.action.sequence.TweenSequence;
import engine.framework.base.action.tween.move.MoveToAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PatternColorChristmasWorld extends BaseAiEnglishGameWorld<PatternColorChristmasGame, PatternColorChristmasAsset> {

    // 引导的目标位置
    private SpriteEntity targetEntity;

    // 窗户动画
    private SpineAnimationEntity sceneTransition;
    /**
     * The window1 and window2 spines; each plays effect once on entry and then loops idle.
     */
    private List<SpineAnimationEntity> windowEntities;

    // 正确答案
    private PatternColorChristmasEntity answerEntity;

    /**
     * Index 0 and 1 match the entity type values 0 and 1.
     */
    public static final String[] ANIMAL_NAMES = {"animal1", "animal2"};
    /**
     * Number of lights on the tree, looked up as light1 to light15.
     */
    public static final int BUBLS_TREE = 15;
    /**
     * Gaps per round; reaching this many correct drops ends the round.
     */
    public static final int BUBLES_MISSING = 4;
    /**
     * Size of the candidate pool the gaps are drawn from; buildScene maps picks 0..8 onto tree
     * slots 1, 2, 5, 6, 7, 10, 11, 12 and 13.
     */
    public static final int BUBLES_MISSING_RANDOM = 9;
    /**
     * Five draggable animals of each type: indices 0-4 are type 0 and indices 5-9 are type 1.
     */
    public static final int BUBLS_DRAGGING = 10;

    // 图层控制
    public static final int Z_ORDER_TREE = 1;
    /**
     * Resolves to 3, so lights sit at 4 and the mascot at 8; a dragged animal is raised to 14 so
     * it draws above them all.
     */
    public static final int Z_ORDER_LINE = Z_ORDER_TREE + 2;
    public static final int Z_ORDER_LIGHT = Z_ORDER_LINE + 1;
    public static final int Z_ORDER_YANGYANG = Z_ORDER_LINE + 7;

    // 灯的位置
    public Vector2[] lightPositions = new Vector2[BUBLS_TREE];

    // 用来替换小球的索引
    public int[] slotIndices = new int[BUBLES_MISSING];
    /**
     * Raw picks from 0..8, while slotIndices holds the tree slot each pick maps to, so both arrays
     * line up by gap number.
     */
    public int[] randomIndices = new int[BUBLES_MISSING];

    // 第一个灯用哪种动物
    public int animalParity;
    
    // 已放对的数量
    public int correctCount;

    // 两种状态
    public int idleState = 0;
    /**
     * resetState overwrites this with -1, so a filled slot's state never equals idleState 0 and
     * the entity's drop check skips it.
     */
    public int matchedState = idleState + 1;

    // 两个动物装饰球
    public SpriteEntity[] animalSprites = new SpriteEntity[BUBLS_DRAGGING];
    /**
     * Indexed by light position; the gap entries stay hidden until a correct drop fills them.
     */
    public SpriteEntity[] slotSprites = new SpriteEntity[BUBLS_TREE];
    /**
     * Entity i gets mIndex i, which moveToNext uses to reveal entity i + 1.
     */
    public PatternColorChristmasEntity[] animalEntities = new PatternColorChristmasEntity[BUBLS_DRAGGING];

    public PatternColorChristmasWorld(PatternColorChristmasAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        // Counters are reset before buildScene so that animalParity and the gap states start from
        // a clean round.
        resetState();
        buildScene();
        // Must follow buildScene, because it reads sceneTransition's z-order to place the mascot
        // just beneath it.
        isNotTvLaunch();
    }

    /**
     * 重置状态
     */
    private void resetState() {
        idleState = 0;
        // -1 keeps matched slots distinct from the idle value 0 given to gaps when they are
        // created.
        matchedState = -1;
        animalParity = 0;
        correctCount = 0;
    }

    @Override
    protected void buildEnterSteps() {
        // After 0.2 s the windows and the transition start together, timed with the
        // object_slide_in sound scheduled below.
        runAfter(new Runnable() {
            @Override
            public void run() {
                for (final SpineAnimationEntity windowEntity : windowEntities) {
                    // When the one-shot effect ends, each window switches to a looping idle
                    // animation.
                    windowEntity.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity e) {
                            windowEntity.stop();
                            windowEntity.changeAnimation("idle", true);
                            windowEntity.play();
                        }
                    });
                    windowEntity.play();
                }
                sceneTransition.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity e) {
                        sceneTransition.stop();
                        sceneTransition.playMain("idle", true);
                        sceneTransition.play();
                        // In this code 0 reveals and 1 hides, as the mascot and gap handling also
                        // show. Only the first animal of each stack (0 and 5) appears here; the
                        // rest are revealed one by one through moveToNext.
                        animalEntities[0].setVisibility(Entity.VISIBLE);
                        animalEntities[5].setVisibility(Entity.VISIBLE);
                        for (int i = 0, length = slotSprites.length; i < length; i++) {
                            final Entity slot = slotSprites[i];
                            // Lights fade in 0.05 s apart: light i appears at (i + 1) * 0.05 s, so
                            // light 14 appears at 0.75 s; each task captures its own slot through
                            // the final local.
                            runLater(new Runnable() {
                                @Override
                                public void run() {
                                    slot.setAlpha(1f);
                                    playSound("button_pop_up1");
                                }
                            }, (i + 1) * 0.05f);
                        }
                    }
                });
                sceneTransition.play();
            }
        }, 0.2f);
        playLater(getSound("object_slide_in"), 0.2f);
        playLater(getSound("object_slide_in2"), 0.5f);
        // The default voice starts immediately rather than waiting for the 0.2 s intro delay.
        playSound(getDefaultVoiceAction());
    }

    /**
     * 获取引导
     */
    @Override
    protected void triggerIdleHint() {
        // Points the hand from the answer animal to its gap, both chosen at the end of buildScene.
        handHint.show(answerEntity.getAnchorPosition(), targetEntity.getAnchorPosition());
    }

    /**
     * 再来一局
     */
    @Override
    public void restart() {
        // Words are refreshed before the base restart; markCorrect indexes them by animal type 0
        // or 1, so at least two are needed.
        super.setWords(game.getWords());
        super.restart();
    }

    /**
     * 恢复触摸
     */
    @Override
    protected void onTimelineEnd() {
        unlockTouch();
    }

    /**
     * 播放胜利动画，然后再来一局
     */
    @Override
    protected void playKidJumpAnimation() {
        playSound("kid_jump_112");
        // After the jump finishes, the mascot loops idle_1 and the next round starts 1.5 s later.
        mascot.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity e) {
                mascot.changeAnimation("idle_1", true);
                mascot.play();
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        restart();
                    }
                }, 1.5f);
            }
        });
        mascot.play();
    }

    /**
     * 全部放对后结束本局
     */
    public void createHintEntity() {
        // Every draggable is disabled, including stacked ones not yet shown, so no drop can land
        // while the win sequence runs.
        for (PatternColorChristmasEntity ce : animalEntities) {
            ce.setEnabled(false);
        }
        playSound("correct2");
        // The 1.5 s delay lets correct2 play before the mascot appears.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                isDesktopDevice();
            }
        }, 1.5f);
    }

    /**
     * 显示羊羊并播放结束动画
     */
    public void isDesktopDevice() {
        // Reveals the mascot that isNotTvLaunch hid; the jump and the looping finish animation on
        // the transition then run together.
        mascot.setVisibility(Entity.VISIBLE);
        playKidJumpAnimation();
        sceneTransition.changeAnimation("finish", true);
        sceneTransition.play();
    }

    /**
     * 启动计时器
     */
    @Override
    public void startHintLoop() {
        // Each run rebuilds every animal-slot pairing and passes the pairs to registerDragPairs.
        runRepeating(new Runnable() {
            @Override
            public void run() {
                if (!(animalEntities == null || slotSprites == null)) {
                    // The cross product of 10 animals and 15 slots gives 150 pairs; pair index is
                    // 15 * i + j, so animal 2 with slot 3 lands at index 33.
                    PatternColorChristmasEntity[] ces = new PatternColorChristmasEntity[slotSprites.length * animalEntities.length];
                    SpriteEntity[] sprites = new SpriteEntity[slotSprites.length * animalEntities.length];

                    for (int i = 0; i < animalEntities.length; i++) {
                        if (slotSprites.length > 0) {
                            for (int j = 0; j < slotSprites.length; j++) {
                                ces[slotSprites.length * i + j] = animalEntities[i];
                                sprites[slotSprites.length * i + j] = slotSprites[j];
                            }
                        }
                    }

                    registerDragPairs(ces, sprites, 0.3f, null);
                }
            }
        }, 6f, 3f);
    }

    @Override
    protected void isNotTvLaunch() {
        // Found by the scene name yangyang and kept hidden with visibility 1 until isDesktopDevice
        // shows it.
        mascot = (SpineAnimationEntity) findEntity("yangyang");
        mascot.setAnimation("christmas");
        mascot.setVisibility(Entity.INVISIBLE);
        // One step below the transition, so the transition draws over it.
        mascot.setZOrder(sceneTransition.getZOrder() - 1);
    }

    /**
     * 创建世界
     */
    private void buildScene() {
        prepareScene();
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        sceneTransition.playMain("effect");
        // 准备窗子元素
        windowEntities = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SpineAnimationEntity windowEntity = (SpineAnimationEntity) findEntity("window" + (i + 1));
            windowEntity.playMain("effect");
            windowEntities.add(windowEntity);
        }
        // 准备灯位置
        for (int i = 0; i < BUBLS_TREE; i++) {
            lightPositions[i] = findEntity("light" + (i + 1)).getAnchorPosition();
        }
        // 设置哪个位置用什么灯，两种动物交替
        int current = RandomUtil.randomInt(2);
        animalParity = current;
        for (int i = 0; i < BUBLS_TREE; i++) {
            SpriteEntity se;
            if (current == 0) {
                se = new SpriteEntity(asset.getRegion(ANIMAL_NAMES[0]));
                current = 1;
            } else {
                se = new SpriteEntity(asset.getRegion(ANIMAL_NAMES[1]));
                current = 0;
            }
            se.setAlignedX(lightPositions[i].x);
            se.setY(lightPositions[i].y);
            se.setZOrder(Z_ORDER_LIGHT);
            // 添加到树上
            addEntity(se);
            slotSprites[i] = se;
        }
        // 从9个候选位置中随机出4个空位
        randomIndices = pickRandomIndices(BUBLES_MISSING_RANDOM, BUBLES_MISSING);
        for (int i = 0; i < BUBLES_MISSING; i++) {
            // BUBLES_MISSING / 2 is 2, so picks 0-1 map to slots 1-2, picks 2-4 to slots 5-7 and
            // picks 5-8 to slots 10-13. For example, pick 3 becomes slot 6 and pick 7 becomes slot
            // 12; distinct picks always give distinct slots.
            if (randomIndices[i] < BUBLES_MISSING / 2) {
                slotIndices[i] = randomIndices[i] + 1;
            } else if (randomIndices[i] >= BUBLES_MISSING / 2 && randomIndices[i] < BUBLES_MISSING + 1) {
                slotIndices[i] = randomIndices[i] + 3;
            } else {
                slotIndices[i] = randomIndices[i] + BUBLES_MISSING + 1;
            }
            // The gap keeps its texture but is hidden and marked idle, because the entity's drop
            // check accepts only idle gaps.
            slotSprites[slotIndices[i]].setVisibility(Entity.INVISIBLE);
            slotSprites[slotIndices[i]].setState(idleState);
        }
        // 点击灯时晃动一下
        for (final SpriteEntity slot : slotSprites) {
            slot.setOrigin(0, -slot.getY());
            slot.addComponent(new ClickListener() {
                @Override
                public void onTouchDown(Entity e, float x, float y) {
                    playSound("bell_ding");
                    // Touch stays locked until the 5-unit dip and return (0.1 s each) finish,
                    // because the targets are captured at tap time and an overlapping tap would
                    // start from a moved position.
                    lockTouch();
                    (new TweenSequence())
                            .add(new MoveToAction(slot).target(slot.getX(), slot.getY() - 5).duration(0.1f))
                            .add(new MoveToAction(slot).target(slot.getX(), slot.getY()).duration(0.1f))
                            .addCallback(new ActionCallback() {
                                @Override
                                public void onEvent(int t, BaseTween<?> s) {
                                    unlockTouch();
                                }
                            })
                            .start();
                }

                @Override
                public void onTouchUp(Entity e, float x, float y) {

                }
            });
        }
        // 设置动物
        for (int i = 0; i < BUBLS_DRAGGING; i++) {
            // The first five use animal1 and start at animal1_pos, and the rest use animal2 at
            // animal2_pos, so each type forms one stack at a single spot.
            if (i < BUBLS_DRAGGING / 2) {
                animalSprites[i] = new SpriteEntity(asset.getRegion(ANIMAL_NAMES[0]));
                animalSprites[i].setAlignedPosition(findEntity(ANIMAL_NAMES[0] + "_pos").getPosition());
                animalEntities[i] = new PatternColorChristmasEntity(animalSprites[i], 0, i);
            } else {
                animalSprites[i] = new SpriteEntity(asset.getRegion(ANIMAL_NAMES[1]));
                animalSprites[i].setAlignedPosition(findEntity(ANIMAL_NAMES[1] + "_pos").getPosition());
                animalEntities[i] = new PatternColorChristmasEntity(animalSprites[i], 1, i);
            }
            // All start hidden; buildEnterSteps reveals 0 and 5.
            animalEntities[i].setVisibility(Entity.INVISIBLE);
            animalEntities[i].setZOrder(Z_ORDER_LIGHT);
            addEntity(animalEntities[i]);
        }
        sceneTransition.setLooping(false);
        // Both textures are attached to the transition's select_a and select_b slots so its
        // animation shows the two animals.
        sceneTransition.setAttachment("select_a", asset.getRegion(ANIMAL_NAMES[0]));
        sceneTransition.setAttachment("select_b", asset.getRegion(ANIMAL_NAMES[1]));
        // 没进行动画时候先不显示灯
        for (int i = 0; i < BUBLS_TREE; i++) {
            slotSprites[i].setAlpha(0);
        }
        // 空位中随机取一个当作引导的答案，下面就是选出应该放在这个位置的那个动物
        int answerIndex = RandomUtil.randomInt(BUBLES_MISSING);
        targetEntity = slotSprites[slotIndices[answerIndex]];
        for (PatternColorChristmasEntity ce : animalEntities) {
            if (ce.isMatchingType(answerIndex)) {
                answerEntity = ce;
            }
        }
    }

    /**
     * 从0到range-1中随机取picks个不重复的数
     */
    public int[] pickRandomIndices(int range, int picks) {
        int[] rangeArray = new int[range];
        int[] results = new int[picks];
        for (int i = 0; i < range; i++) {
            rangeArray[i] = i;
        }
        // Each pick takes a random position among the range - i values still valid and shifts the
        // rest left over it; for range 9 and 4 picks the bounds are 9, 8, 7 and 6. The -1 fill
        // only sits past the valid prefix, so it is never returned. picks must not exceed range,
        // or nextInt receives a zero or negative bound and throws.
        for (int i = 0; i < picks; i++) {
            int index = new Random().nextInt(range - i);
            results[i] = rangeArray[index];
            for (int j = index; j < range - 1; j++) {
                rangeArray[j] = rangeArray[j + 1];
            }
            rangeArray[range - 1] = -1;
        }
        return results;
    }

}
