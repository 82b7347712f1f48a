/*
 * Runs a sorting game in which twelve picture boards, each showing one of two category words, are
 * dragged into two boxes. init builds a shuffled word list, creates one board per entry with a
 * random picture and marks each board as left or right. When the timeline is hidden,
 * onTimelineHide fills boxSets with invisible box sprites. When the timeline ends, onTimelineEnd
 * gives each board its target box by flag and enables touch, so it needs both init and initBoxes
 * to have run first. Once every board is classified, playFinishAnimation loops the box animations,
 * swaps the boxes three times between word readings, and ends the game when the cheering music
 * completes.
 */
package com.obmebex.ai.english.game.object.find.classify;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.flow.task.WordTask;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.find.classify.entity.ObjectFindClassifyEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.RandomPicker;

import lib.gdx.ext.tween.effect.builder.WobbleBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectFindClassifyWorld extends BaseAiEnglishGameWorld<ObjectFindClassifyGame, ObjectFindClassifyAsset> {

    public final static int NUM_DRAG_ENTITIES = 12;
    /**
     * Dividing NUM_DRAG_ENTITIES by the word count decides how many copies of each word initWords
     * adds.
     */
    public final static int NUM_CLASSIFICATIONS = 2;

    public final static float SPRITE_NORMAL_SIZE = 1f;
    public final static float SPRITE_HOT_SIZE = 1.2f;
    public final static int Z_ORDER_BOARD = 8;
    public final static int Z_ORDER_TEXT = 10;

    public static final int FLAG_LEFT = 0;
    public static final int FLAG_RIGHT = 1;

    // 十二个木牌
    public ObjectFindClassifyEntity[] dragEntities = new ObjectFindClassifyEntity[NUM_DRAG_ENTITIES];
    /**
     * Each set holds one invisible box sprite, indexed by FLAG_LEFT or FLAG_RIGHT.
     */
    public EntitySet[] boxSets = new EntitySet[NUM_CLASSIFICATIONS];
    public SpineAnimationEntity sceneTransition;
    public SpineAnimationEntity box1Entity;
    public SpineAnimationEntity box2Entity;
    public SpineAnimationEntity boxAEntity;
    public SpineAnimationEntity boxBEntity;
    public List<SpriteEntity> boxSprites;
    public String[] categoryNames;//两个分类
    public List<String> dragWords; // 可拖动的词汇，大小为12，且被随机打乱了

    public ObjectFindClassifyWorld(ObjectFindClassifyAsset asset) {
        super(asset);
    }

    /**
     * Each box sprite is hidden and stored in its set. Box2Entity gets hint region "a" and
     * box1Entity gets hint region "b".
     */
    private void initBoxes() {
        SpriteEntity entityA = (SpriteEntity) findIndexedEntity("box", FLAG_LEFT);
        entityA.setAlpha(0f);
        boxSets[0] = new EntitySet();
        boxSets[0].add(entityA);
        TextureRegion aDirNumber = asset.getRegion("box_hint_a");
        box2Entity.replaceAttachment("box2_hint", "box2_hint", aDirNumber);

        SpriteEntity entityB = (SpriteEntity) findIndexedEntity("box", FLAG_RIGHT);
        entityB.setAlpha(0f);
        boxSets[1] = new EntitySet();
        boxSets[1].add(entityB);
        TextureRegion bDirNumber = asset.getRegion("box_hint_b");
        box1Entity.replaceAttachment("box1_hint", "box1_hint", bDirNumber);

        boxSprites = new ArrayList<>();
        boxSprites.add(entityA);
        boxSprites.add(entityB);
    }

    private void startAllEntities() {
        for (int i = 0; i < dragEntities.length; ++i) {
            dragEntities[i].start();
        }
    }

    private void resetAllEntities() {
        for (int i = 0; i < dragEntities.length; ++i) {
            dragEntities[i].reset();
        }
    }

    /**
     * init reads twelve entries, so the word count must divide twelve. With two words, the loop
     * runs six times and each word appears six times before the shuffle.
     */
    private void initWords() {
        categoryNames = game.getWords();
        dragWords = new ArrayList<>();
        for (int i = 0; i < NUM_DRAG_ENTITIES / categoryNames.length; ++i) {
            dragWords.addAll(Arrays.asList(categoryNames));
        }
        CollectionUtil.shuffle(dragWords);
    }

    @Override
    public void endGame() {
        super.endGame();
    }

    @Override
    protected void triggerIdleHint() {
        // The first board's tag is cast to SpriteEntity, so it must hold a sprite when the idle
        // hint fires.
        Entity from = dragEntities[0];
        Entity to = (SpriteEntity) from.getTag();

        hintEntity.showDrag(from.getAnchorPosition(), to.getAnchorPosition());
    }

    /**
     * Every board is checked, and the result is true only if none of them is unclassified.
     */
    public boolean isAllClassified() {
        boolean allClassified = true;
        for (int i = 0; i < dragEntities.length; i++) {
            if (!dragEntities[i].isClassified()) {
                allClassified = false;
            }
        }
        return allClassified;
    }

    /**
     * Each box animation replays itself when it completes, so both loop until the stop scheduled 8
     * s later.
     */
    public void playFinishAnimation() {
        disableTouch();
        stopIdleHint();
        box1Entity.playMain("finish");
        box1Entity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                box1Entity.playMain("finish");
                box1Entity.play();
            }
        });
        box1Entity.play();

        box2Entity.playMain("finish");
        box2Entity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                box2Entity.playMain("finish");
                box2Entity.play();
            }
        });
        box2Entity.play();

        runLater(new Runnable() {
            @Override
            public void run() {
                box1Entity.stop();
                box2Entity.stop();
            }
        }, 8f);
        // The steps alternate a word reading with a box swap. Each swap task finishes only when
        // its timeline ends, so the next word waits for the boxes to settle. Three swaps leave the
        // boxes exchanged.
        ActionSequence actionSequence = new ActionSequence();
        actionSequence.add(new WordTask(game, 2.0f));
        actionSequence.add(new SoundTask() {
            @Override
            public void execute() {
                Timeline t = createBoxSwapTimeline(box1Entity, box2Entity);
                t.setCallback((i, baseTween) -> finish());
                t.start(getTweenManager());
            }
        });

        actionSequence.add(new WordTask(game, 2.0f));
        actionSequence.add(new SoundTask() {
            @Override
            public void execute() {
                Timeline t = createBoxSwapTimeline(box1Entity, box2Entity);
                t.setCallback((i, baseTween) -> finish());
                t.start(getTweenManager());
            }
        });

        actionSequence.add(new WordTask(game, 2.0f));
        actionSequence.add(new SoundTask() {
            @Override
            public void execute() {
                Timeline t = createBoxSwapTimeline(box1Entity, box2Entity);
                t.setCallback((i, baseTween) -> finish());
                t.start(getTweenManager());
            }
        });
        actionSequence.start();

        // 胜利
        asset.getMusic("cheering").play();
        // The game ends only when the cheering music reports completion.
        asset.getMusic("cheering").setListener(new MediaListener() {

            @Override
            public void onComplete(MediaAction action) {
                endGame();
            }

        });

        // Repeated bouncy sounds are scheduled to start 1 s after the finish begins.
        runLater(() -> schedule(() -> playSound("bouncy_sound"), 0f, 1.5f, 5), 1f);
    }

    @Override
    protected void onTimelineEnd() {
        // 复位拖动实体的归属盒子
        for (int i = 0; i < dragEntities.length; i++) {
            // Any flag other than FLAG_RIGHT selects the left box, including a board whose flag
            // was never set.
            if (dragEntities[i].getFlag() == FLAG_RIGHT) {
                dragEntities[i].setTargetBox(boxSets[FLAG_RIGHT].get(0));
            } else {
                dragEntities[i].setTargetBox(boxSets[FLAG_LEFT].get(0));
            }
        }
        // Touch is enabled and boards are reset only after target boxes are assigned.
        enableTouch();
        resetAllEntities();
    }

    @Override
    protected void onTimelineHide() {
        // This must run before onTimelineEnd, which reads boxSets[0] and boxSets[1].
        initBoxes();
    }


    /**
     * 创建盒子交换的动画
     */
    public Timeline createBoxSwapTimeline(Entity boxA, Entity boxB) {
        // Each box's target is the other box's position read now. The swap therefore stays correct
        // only if neither box moves while the timeline is being built.
        Timeline swapTl = Timeline.createParallel();
        swapTl.push(Tween.to(boxA, 210, 1f)
                .target(boxB.getX(), boxB.getY())
                .ease(Linear.INOUT));
        swapTl.push(Tween.to(boxB, 210, 1f)
                .target(boxA.getX(), boxA.getY())
                .ease(Linear.INOUT));

        return swapTl;
    }

    @Override
    public void startAutoPlay() {
        // For each board this adds a move to the left box and then a move to the right box, giving
        // 24 tasks in all. The group starts 2 s later.
        ActionGroup actionGroup = new ActionGroup(this, 0.5f, new SoundTask[0]);
        for (int i = 0; i < dragEntities.length; i++) {
            for (int j = 0; j < boxSets.length; ++j) {
                final int i2 = i;
                final int j2 = j;
                actionGroup.add(new SoundTask() {
                    @Override
                    public void execute() {
                        dragTo(dragEntities[i2], boxSets[j2].getAnchorPosition());
                        finish();
                    }
                });
            }
        }

        runLater(new Runnable() {
            @Override
            public void run() {
                actionGroup.start();
            }
        }, 2f);
    }

    @Override
    public void init() {
        super.init();

        // The box placeholders stay invisible throughout. initBoxes hides them again and uses them
        // only as drop targets.
        findIndexedEntity("box", FLAG_LEFT).setAlpha(0);
        findIndexedEntity("box", FLAG_RIGHT).setAlpha(0);

        // The three Spine entities are set not to loop so their enter animations play once when
        // buildEnterSteps triggers them.
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        sceneTransition.playMain("effect");
        sceneTransition.setLooping(false);
        box1Entity = (SpineAnimationEntity) findEntity("box1");
        box1Entity.playMain("effect");
        box1Entity.setLooping(false);
        box2Entity = (SpineAnimationEntity) findEntity("box2");
        box2Entity.playMain("effect");
        box2Entity.setLooping(false);
        // box2 stands over box_a and box1 over box_b; they shrink out with them in the phase step
        boxAEntity = box2Entity;
        boxBEntity = box1Entity;

        initWords();

        // 每个词汇各有一个随机选择器，从最多6种图片中抽取
        Map<String, RandomPicker<String>> wordPictures = new HashMap();
        // Each word draws its pictures from its own picker over six letters. A board for a word
        // loads region "object_" plus the picked letter from that word's text file in the data
        // path.
        for (String word : game.getWords()) {
            wordPictures.put(word, RandomUtil.createPicker(new String[]{"a", "b", "c", "d", "e", "f"}));
        }

        for (int i = 0; i < NUM_DRAG_ENTITIES; ++i) {
            String word = dragWords.get(i);
            TextureRegion dragEntityNumberData = asset.loadRegion(asset.getDataPath() + "/" + word + ".txt",
                    "object_" + wordPictures.get(word).next());
            SpriteEntity spriteEntity = new SpriteEntity(dragEntityNumberData);
            spriteEntity.setName("board_" + i);
            spriteEntity.setUniformScale(SPRITE_NORMAL_SIZE);
            ObjectFindClassifyEntity dragEntity = new ObjectFindClassifyEntity(spriteEntity, word);
            dragEntity.setName("select_" + i);
            dragEntity.setAlignedPosition(findIndexedEntity("paper", i).getAnchorPosition());
            dragEntity.setZOrder(Z_ORDER_BOARD);
            // The flag follows the word's category index. A word matching neither category keeps
            // whatever flag the entity starts with.
            if (word.equals(categoryNames[1])) {
                dragEntity.setFlag(FLAG_RIGHT);
            } else if (word.equals(categoryNames[0])) {
                dragEntity.setFlag(FLAG_LEFT);
            }

            ((WobbleBuilder) new WobbleBuilder(dragEntity)
                .duration(0.15f)
                .angle(5f)
                .delay(RandomUtil.randomFloat(5f))
                .repeat(100000, 10))
                .start();

            dragEntities[i] = dragEntity;
            dragEntities[i].setVisibility(Entity.INVISIBLE);
        }

        // Boards are started only after all twelve slots are filled, since startAllEntities walks
        // the whole array.
        startAllEntities();
    }


    @Override
    protected void buildEnterSteps() {
        // No words are spoken before play begins.
        setEnterCallback(new Runnable() {
            @Override
            public void run() {
                playVoice(new Runnable() {
                    @Override
                    public void run() {
                        startIdleHint();
                    }
                }, new String[]{});

            }
        });
        // At time 0 the slide sound and the three enter animations start together. The boards pop
        // in after a 1 s delay, with the second slide sound also at 1 s.
        addEnterCallback(new Runnable() {
            @Override
            public void run() {
                playSound("object_slide_in");
                sceneTransition.play();
                box1Entity.play();
                box2Entity.play();
            }
        }, 0f);
        addEnterStep(popInInOrder(0.25f, dragEntities, 0.05f).delay(1f));
        addEnterMedia(getSound("object_slide_in2"), 1f);
    }

    @Override
    protected void buildPhaseSteps() {
        // The phase step runs a sequence over the boards and then the box_a and box_b entities
        // together with the two box fields.
        addPhaseTween(shrinkOutInOrder(2.0f, 0.025f, (Entity[]) new EntitySet(dragEntities)
                .addAll(new Entity[]{findEntity("box_a"), boxAEntity, findEntity("box_b"), boxBEntity})
                .getEntities().toArray(new Entity[0])));
    }

    @Override
    public void onEnterEnd() {
        super.onEnterEnd();
        // Touch is enabled once the enter steps end.
        enableTouch();
    }

    /**
     * 抖动动画
     */
    public void shakeSet(final EntitySet selectSet) {
        // The shake targets are 25 units left of the set's x, 25 units right of it, and the x
        // itself. All three are computed once from the set's x at call time.
        Timeline blinkTimeline = Timeline.createSequence();
        blinkTimeline.push(Tween.to(selectSet, 200, 0.1f)
            .ease(Linear.INOUT).target(selectSet.getX() - 25f));
        blinkTimeline.push(Tween.to(selectSet, 200, 0.2f)
            .ease(Linear.INOUT).target(selectSet.getX() + 25f));
        blinkTimeline.push(Tween.to(selectSet, 200, 0.1f)
            .ease(Linear.INOUT).target(selectSet.getX()));
        ((Timeline) blinkTimeline.start(getTweenManager())).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // 播放结束事件
            }
        });
    }
}
