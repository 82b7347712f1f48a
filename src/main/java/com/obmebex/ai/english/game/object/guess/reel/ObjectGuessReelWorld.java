/*
 * Runs a sorting round in which shuffled toys must be matched to bags, repeated ROUND_COUNT times.
 * resetFinished sets round to 0 and builds one image-index picker per name. setupRound fills the
 * name-keyed bag maps, then creates the toys that look up those maps. onTimelineEnd plays the reel
 * effect and the round intro, which ends by starting interaction. ToyEntity clicks set isMatched.
 * When all toys are matched, playIntroVoice plays the closing animations, advances round, and
 * either sets up the next round or finishes the game.
 */
package com.obmebex.ai.english.game.object.guess.reel;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.action.SlideInAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.guess.reel.data.ObjectNames;
import com.obmebex.ai.english.game.object.guess.reel.entity.ToyEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ObjectGuessReelWorld extends BaseAiEnglishTemplateGameWorld<ObjectGuessReelGame, ObjectGuessReelAsset> {
    /**
     * round counts from 0, so with 3 the rounds are 0, 1 and 2, and the callback in playIntroVoice
     * finishes the game when round reaches 3.
     */
    private static final int ROUND_COUNT = 3;
    /**
     * Only this many shuffled names get a bag, and the scene must hold entities bag1_back through
     * bag3_front.
     */
    private static final int BAG_COUNT = 3;

    /**
     * Reset to 0 in resetFinished and incremented after each round's closing sequence.
     */
    private int round;
    //当前需要提示的玩具
    private ToyEntity targetToy;
    //所有的玩具
    private List<ToyEntity> toys = new ArrayList<>();
    //袋子后半部分
    private HashMap<String, SpineAnimationEntity> bagBacks = new HashMap<>();
    //袋子前半部分
    private HashMap<String, SpineAnimationEntity> bagFronts = new HashMap<>();
    //每种物品图片的随机序号
    private HashMap<String, RandomPicker<Integer>> slotOrders = new HashMap<>();
    //卷轴
    private SpineAnimationEntity reelEntity;

    public ObjectGuessReelWorld(ObjectGuessReelAsset data) {
        super(data);
    }

    /**
     * 设置袋子
     */
    private void setupBags() {
        bagBacks.clear();

        //获取物品名字
        List<String> bagNames = new ArrayList<>();
        // The names are copied into a new list, so the shuffle reorders only the copy and not the
        // shared static array.
        bagNames.addAll(Arrays.asList(ObjectNames.names));
        //打乱顺序
        RandomUtil.shuffle(bagNames);

        //将前3个名字分配给对应的袋子
        for (int i = 0; i < BAG_COUNT; i++) {
            String name = bagNames.get(i);

            // Scene names are 1-based: i = 0 looks up "bag1_back" and "bag1_front".
            int index = i + 1;
            SpineAnimationEntity back = (SpineAnimationEntity) findEntity("bag" + index + "_back");
            SpineAnimationEntity front = (SpineAnimationEntity) findEntity("bag" + index + "_front");

            back.setVisibility(Entity.INVISIBLE);
            front.setVisibility(Entity.INVISIBLE);


            // The front shows the name's hint image, e.g. name "cat" loads region "cathint".
            front.setAttachment("attachment", "attachment", AssetLoader.loadRegion(ObjectNames.hintName(name)));

            // Both maps use the same key, so setupToys and loadSharedVoice can fetch a name's
            // matching back and front.
            bagBacks.put(name, back);
            bagFronts.put(name, front);
        }
    }

    /**
     * 设置玩具
     */
    private void setupToys() {
        toys.clear();

        //每个名字放入两次
        List<String> toyNames = new ArrayList<>();
        // Adding every name twice gives 2 × names.length toys, and the scene needs an "object"
        // placeholder for each index 0 to 2n−1.
        toyNames.addAll(Arrays.asList(ObjectNames.names));
        toyNames.addAll(Arrays.asList(ObjectNames.names));

        //打乱玩具名字顺序
        RandomUtil.shuffle(toyNames);

        //遍历玩具名称
        for (int i = 0; i < toyNames.size(); i++) {
            String name = toyNames.get(i);

            // The index comes from the name's picker, e.g. "cat" with index 3 gives "catobject3".
            // slotOrders must hold every name, because a missing key returns null and calling
            // next() on it throws.
            TextureRegion randomObject = AssetLoader.loadRegion(ObjectNames.objectName(name, slotOrders.get(name).next()));
            //拖拽用的动画实体
            SpineAnimationEntity dragEntity = new SpineAnimationEntity(AssetLoader.loadSpine("drag"));
            //对应袋子的前部
            SpineAnimationEntity bagFront = bagFronts.get(name);

            // The bag front takes the toy's name, so name-based lookups such as voices resolve the
            // same for toy and bag.
            bagFront.setName(name);
            //与袋子建立关联
            ToyEntity toyEntity = new ToyEntity(dragEntity, bagFront);

            // The toy at position i in the shuffled list is bound to placeholder i.
            PlaceholderEntity placeholderEntity = (PlaceholderEntity) findPlaceholder("object", i);

            //绑定到占位位置
            EntityBinder.bind(toyEntity, placeholderEntity);

            //设置物品图片
            toyEntity.setAttachment("attachment", "attachment", randomObject);

            //卷轴上显示对应物品
            reelEntity.addAttachment("attachment" + (i + 1), randomObject);

            toyEntity.setName(name);
            toyEntity.setVisibility(Entity.INVISIBLE);

            bindInteraction(toyEntity);
            toys.add(toyEntity);
        }

        //随机选择提示用的玩具
        targetToy = RandomUtil.pick(toys);
    }

    /**
     * 栏位随机
     */
    private RandomPicker<Integer> createSlotOrder() {
        // The six indices 0–5 match ObjectNames.count.
        return new RandomPicker<Integer>(0, 1, 2, 3, 4, 5);
    }

    /**
     * 每个回合的初始化
     */
    private void setupRound() {
        //设置袋子
        setupBags();
        //设置玩具
        setupToys();
    }

    /**
     * 播放回合介绍
     */
    private void playRoundIntro() {
        ActionSequence sequence = new ActionSequence();

        // The intro sound plays only from the second round on: round 1 plays
        // IndexFormatter.format(0).
        if (round >= 1) {
            sequence.addAction(new SoundTask() {
                @Override
                public void execute() {
                    playSoundThen(IndexFormatter.format(round - 1), null);
                    // complete() is called right after the sound starts with a null callback, so
                    // the sequence does not wait for the sound to end.
                    complete();
                }
            });
        }

        // The reel's slide-in sound and "open" animation are built into one group step.
        sequence.addAction(new ActionBuilder() {

            @Override
            protected void build(ActionGroup actionGroup) {
                actionGroup.addAction(new SlideInAction(findSoundByName("object_slide_in3")));
                actionGroup.addAction(ActionFactory.playAnimation(reelEntity, new String[]{"open"}, null));
            }

        });

        //显示玩具
        sequence.addAction(ActionFactory.showEntities(toys.toArray(new ToyEntity[0])));
        //袋子入场动画
        sequence.addAction(new ActionBuilder() {

            @Override
            protected void build(ActionGroup actionGroup) {
                actionGroup.addAction(ActionFactory.playAnimations(getBagSprites().toArray(new SpineAnimationEntity[0]), new String[]{"transition_in"}, "idle"));
                actionGroup.addAction(new SlideInAction(findSoundByName("object_slide_in2")));
            }

        });

        // The screenshot is taken once everything is shown; startInteraction comes last, so
        // nothing can be dragged before the toys and bags have entered.
        sequence.addAction(new RunAction(new Runnable() {
            @Override
            public void run() {
                captureScreenshotOnce();
            }
        }));

        sequence.addAction(ActionFactory.startInteraction(this));
        sequence.start();
    }

    /**
     * The result holds, for each name in ObjectNames.names, its back then its front in the pairs
     * loadSharedVoice returns.
     */
    public List<SpineAnimationEntity> getBagSprites() {
        List<SpineAnimationEntity> entityList = new ArrayList<>();

        //保存背后实体与前面实体
        for (String toy : ObjectNames.names) {
            entityList.addAll(loadSharedVoice(toy));
        }

        return entityList;
    }

    /**
     * Returns true only if every toy's beginDrag (its isMatched flag) is true; with no toys it
     * returns true.
     */
    public boolean isAllMatched() {
        for (ToyEntity toy : toys) {
            if (!toy.beginDrag()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns [back, front] for the name; ToyEntity.buildMoveTimeline relies on this order through
     * index 0 and index 1.
     */
    public List<SpineAnimationEntity> loadSharedVoice(String name) {
        List<SpineAnimationEntity> entityList = new ArrayList<>();

        entityList.add(bagBacks.get(name));
        entityList.add(bagFronts.get(name));

        return entityList;
    }

    @Override
    protected void triggerIdleHint() {
        //设置提示的位置
        hintEntity.setHintPositions(targetToy.getAnchorPosition(), targetToy.bagEntity.getAnchorPosition());
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        //初始化卷轴
        reelEntity = (SpineAnimationEntity) findEntity("reel");
        reelEntity.setVisibility(Entity.INVISIBLE);

        //书籍初始化
        BookUtil.init(findEntity("bg_book"));
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        EntityBinder.align(game, 0, 2);
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();

        // The slide-in sound and the reel's "effect" animation play together in one group step,
        // then a callback starts the round intro.
        ActionSequence group = new ActionSequence();

        //播放卷轴特效
        group.addAction(new ActionBuilder() {

            @Override
            protected void build(ActionGroup actionGroup) {
                actionGroup.addAction(new SlideInAction(findSoundByName("object_slide_in")));
                actionGroup.addAction(ActionFactory.playAnimation(reelEntity, new String[]{"effect"}, null));
            }

        });
        //播出回合介绍
        group.addAction(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                playRoundIntro();
            }
        });

        group.start();
    }

    @Override
    public void onLoad() {
        //启动动态提示
        scheduleRepeat(new Runnable() {
            @Override
            public void run() {
                // Each run gathers the toys not yet matched, returns early if there are none, and
                // otherwise hints a random unmatched toy against its own bag.
                List<ToyEntity> toyRemains = new ArrayList<>();

                for (ToyEntity toy : toys) {
                    if (!toy.isMatched) {
                        toyRemains.add(toy);
                    }
                }

                if (toyRemains.size() == 0) {
                    return;
                }

                //随机选择未匹配的玩具，提示其对应的袋子
                ToyEntity hintToy = RandomUtil.pick(toyRemains);
                showHint(hintToy, hintToy.bagEntity);
            }
        }, 0f, 0.1f);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();

        // The round is set up after the base init, using the slotOrders that resetFinished built.
        setupRound();
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();

        runOnLoad(new Runnable() {
            @Override
            public void run() {
                // The hint is enabled only from playThen's completion callback, which runs after
                // load.
                playThen(new Runnable() {
                    @Override
                    public void run() {
                        enableHint();
                    }
                });
            }
        });
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        round = 0;

        //为每种物品创建随机图片序号
        slotOrders.clear();

        for (String name : ObjectNames.names) {
            slotOrders.put(name, createSlotOrder());
        }
    }

    public void playIntroVoice() {
        ActionSequence sequence = new ActionSequence();

        // Steps in order: the correct-all sound, the reel closing, the slide-out sound, the bags'
        // transition_out, then the round callback.
        sequence.addAction(ActionFactory.playSoundEffect(this, "sound_correct_all"));

        sequence.addAction(ActionFactory.playAnimation(reelEntity, new String[]{"close"}, null));
        sequence.addAction(ActionFactory.playSoundEffect(this, "object_slide_out"));
        //袋子退场动画
        sequence.addAction(ActionFactory.playAnimations(getBagSprites().toArray(new SpineAnimationEntity[0]), new String[]{"transition_out"}, null));

        //进入下一回合或结束游戏
        sequence.addAction(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The increment comes before the check: after round 2 ends, round becomes 3, which
                // is not below ROUND_COUNT, so finishGame runs.
                round++;
                if (round < ROUND_COUNT) {
                    setupRound();
                    playRoundIntro();
                } else {
                    finishGame();
                }
            }
        });

        sequence.start();
    }

    /**
     * 其他玩具是否都已匹配
     */
    public boolean isOthersMatched(ToyEntity entity) {
        for (ToyEntity toy : toys) {
            if (toy != entity && !toy.beginDrag()) {
                return false;
            }
        }

        return true;
    }
}
