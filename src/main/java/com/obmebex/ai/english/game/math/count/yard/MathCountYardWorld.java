/*
 * Runs one counting round in which a child picks how many items are in the yard. init takes the
 * item count from the asset's item names and builds three candidate numbers. It then places one
 * actor per item on the named anchor entities. The stages run in order: StartTask plays the
 * question and the scene transition and raises the actors from below the screen, NumberBoardTask
 * shows the number boards, and TeachTask speaks an explanation before running the circle chain
 * over the same actor list. A condition schedules a hint 4 seconds after the board stage becomes
 * current.
 */
package com.obmebex.ai.english.game.math.count.yard;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.framework.entity.EntityListUtil;
import com.obmebex.ai.english.framework.entity.MainActorEntity;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.numbergame.CircleChain;
import com.obmebex.ai.english.numbergame.NumberBoardLevel;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.ai.english.widget.NumberBoard;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 数量数数
 */
public class MathCountYardWorld extends BaseMathWorld<MathCountYardGame, MathCountYardAsset> {

    private static final int BOARD_ROW_COUNT = 2;

    /**
     * Passed to NumberBoardLevel as the board count, and equal to the three entries initCountData
     * puts in numbers.
     */
    public static final int NUM_BOARD = 3;

    /**
     * Filled by createActors in item order and shared by StartTask, NumberBoardTask and TeachTask.
     */
    private List<ActorEntity> actors;
    public int itemCount;

    private SpineAnimationEntity sceneTransition;

    /**
     * The Y value that splits the rows for drawing order: an actor anchored below it gets z-index
     * 4, any other gets 5.
     */
    public float rowSplitY;
    /**
     * Three candidates in random order: the correct count, one neighbour and one distractor.
     */
    public List<Integer> numbers;

    public MathCountYardWorld(MathCountYardAsset asset) {
        super(asset);
    }

    @Override
    protected void triggerIdleHint() {
    }

    /**
     * Positions are the column anchors followed by the row anchors, and item i takes position i,
     * so itemCount must not exceed columns + rows or pos.get throws.
     */
    private void createActors() {
        List<Vector2> posA = loadPositionsA(asset.columns);
        List<Vector2> posB = loadPositionsB(asset.rows);
        List<Vector2> pos = new ArrayList<>();
        pos.addAll(posA);
        pos.addAll(posB);

        actors = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            String itemName = asset.itemNames[i];

            // cpy keeps the anchor entity's vector unchanged while the actor is placed 30 units
            // higher.
            Vector2 vector2 = pos.get(i).cpy().add(0, 30);//修复下位置

            ActorEntity actor = new ActorEntity(asset.getItemAnimation(itemName),
                    vector2);
            addEntity(actor);

            actors.add(actor);
        }
    }

    /**
     * Looks up entities named pos_b_<count>_<i> for i from 1 to count; for example count 3 gives
     * pos_b_3_1, pos_b_3_2 and pos_b_3_3.
     */
    private List<Vector2> loadPositionsB(int count) {
        List<Vector2> positions = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Entity pos = findEntity("pos_b_" + count + "_" + i);
            positions.add(pos.getAnchorPosition());
        }
        return positions;
    }

    /**
     * Example: 7 items gives 7, then 6 or 8 at random, then a number from range(1, 9, true) that
     * excludes both, and finally a shuffle.
     */
    private void initCountData() {
        itemCount = asset.itemNames.length;

        numbers = new ArrayList<>();
        numbers.add(itemCount);//1个正确
        if (RandomUtil.nextBoolean()) {
            // The neighbour is not limited to 1 to 9: 1 item can give 0 and 9 items can give 10.
            numbers.add(itemCount - 1);//1相邻
        } else {
            numbers.add(itemCount + 1);//1相邻
        }

        List<Integer> numberBoardRange = CollectionUtil.range(1, 9, true);//1干扰
        int index = CollectionUtil.pickExcluding(numberBoardRange, 1, numbers).get(0);
        numbers.add(index);

        RandomUtil.shuffle(numbers);
        // Must be set before createActors, because the ActorEntity constructor reads rowSplitY to
        // choose its z-index.
        rowSplitY = getGroundY() + 500;
    }

    /**
     * Same lookup as loadPositionsB, but over pos_a_<columns>_<i> for the column anchors.
     */
    private List<Vector2> loadPositionsA(int columns) {
        List<Vector2> positions = new ArrayList<>();
        for (int i = 1; i <= columns; i++) {
            Entity pos = findEntity("pos_a_" + columns + "_" + i);
            positions.add(pos.getAnchorPosition());
        }
        return positions;
    }

    private void initSceneTransition() {
        // Caches the transition entity so StartTask can restart it and attach its listener.
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        sceneTransition.setAnimation("transition");
    }

    /**
     * Fills n with the item count as words, and w1 and w2 with the word and phrase of the current
     * category; both the question and the teach voice use it.
     */
    private VoiceParams buildVoiceData() {
        String category = GameContext.gameManager.getString("category");
        return new VoiceParams()
                .put("n", AppContext.grammarTool.wordFor(itemCount))
                .put("w1", Grammar.fromCategory(category))
                .put("w2", Grammar.fromCategory(category));
    }

    private void addActions() {
        // The stages run in this order, and each one calls nextStage to hand over to the next.
        addStages(new StartTask(),
                new NumberBoardTask(this),//选择数量
                new TeachTask(this)//讲解
        );
    }

    @Override
    public void initStages() {
        // The base stages are registered first, so this round's stages follow them.
        super.initStages();
        addActions();
    }

    @Override
    public void scheduleTimers() {
        // 进入选数字环节后，4秒后给出提示
        when(new Condition() {
                    @Override
                    public boolean value() {
                        return getCurrentStage() instanceof NumberBoardLevel;
                    }

                }, new Runnable() {
                    @Override
                    public void run() {
                        // The current stage is read again when the timer fires, not when the hint
                        // is scheduled.
                        schedule(new Runnable() {
                            @Override
                            public void run() {
                                if (!(getCurrentStage() instanceof NumberBoardLevel)) return;
                                NumberBoardLevel numberBoardLevel = (NumberBoardLevel) getCurrentStage();
                                showHint(numberBoardLevel.getAnswerBoard());
                            }
                        }, 4);
                    }
                }
        );
    }

    @Override
    public void init() {
        super.init();
        // The order matters: createActors needs itemCount and rowSplitY from initCountData.
        initCountData();
        createActors();
        initSceneTransition();
    }

    private class StartTask extends GameStage {

        @Override
        public void start() {
            // The transition cue plays, followed by the question voice; the TV launch type selects
            // the "tv" voice variant.
            AudioSequence question = new AudioSequence(
                    AiEffects.nextThreeTransitionCue.createAction(gameContext),
                    getVoiceAction(LaunchConfig.launchType == LaunchType.TV ? "tv" : "").withParams(buildVoiceData()).toMedia(getVoicePlayer()));

            playMedia(question);

            sceneTransition.setAnimation("transition");
            // When the transition finishes once, the listener removes itself, then the tree loop
            // starts and flower, cloud and bush loops are layered on top.
            sceneTransition.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {

                    sceneTransition.clearAnimationListeners();
                    sceneTransition.setAnimationLoop("effect_tree", true);
                    sceneTransition.play();

                    sceneTransition.addAnimation("effect_flower", true);
                    sceneTransition.addAnimation("effect_cloud", true);
                    sceneTransition.addAnimation("effect_bush", true);
                }
            });
            sceneTransition.play();


            SoundEffects.sceneTransitionSound.play(gameContext);

            // Each actor starts its 0.5 s rise between 0.3 s and 0.7 s, so every one has landed by
            // 1.2 s, when the actors are activated and the stage advances.
            for (ActorEntity actor : actors) {
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        actor.playEnterAnimation();
                    }
                }, 0.3f + RandomUtil.random(0.4f));
            }

            schedule(new Runnable() {
                @Override
                public void run() {
                    SoundEffects.actorEnterSound.play(gameContext);
                }
            }, 0.3f);

            schedule(new Runnable() {
                @Override
                public void run() {
                    EntityListUtil.activate(actors);
                }
            }, 1.2f);

            schedule(new Runnable() {
                @Override
                public void run() {
                    nextStage();
                }
            }, 1.2f);
        }

    }

    /**
     * Wraps the shared number board level with the yard's actors, and speaks the clicked number
     * after the base click handling.
     */
    private class NumberBoardTask extends NumberBoardLevel<ActorEntity> {

        /**
         * @param world 父世界
         */
        public NumberBoardTask(JadeWorld world) {
            super(world, NUM_BOARD, actors);
        }

        @Override
        public void onBoardClicked(Entity entity, int number, Runnable clickAction) {
            super.onBoardClicked(entity, number, clickAction);
            new NumberMusicBuilder(number)
                    .setMode(NumberMusicBuilder.MODE_TEXT_2)
                    .play(gameContext);
        }

        @Override
        protected void prepare() {
            super.prepare();

            // Runs after the base prepare has placed the boards, and lifts each one by 80.
            for (final NumberBoard board : getBoards()) {
                board.setY(board.getY() + 80);
            }
        }

    }

    //整体讲解
    private class TeachTask extends CircleChain {

        /**
         * Hands the actor list to the circle chain so the explanation goes over the counted items.
         */
        public TeachTask(JadeWorld parent) {
            super(parent, actors);
        }

        @Override
        public void start() {
            // The teach voice plays completely before the base chain begins.
            MediaAction question = getVoiceAction("teach")
                    .withParams(buildVoiceData())
                    .toMedia(getVoicePlayer());
            playMediaThen(question, new Runnable() {
                @Override
                public void run() {
                    TeachTask.super.start();
                }
            });
        }

    }

    //视觉表现
    class ActorEntity extends MainActorEntity {

        /**
         * The resting Y after alignment, used as the target of the entry tween.
         */
        float originalY;

        int countIndex;

        ActorEntity(AnimationAsset asset, Vector2 position) {
            super(asset);

            setUniformScale(0.25f);

            setAnimationLoop("idle", true);

            setX(position.x);
            setAlignedY(position.y, 40 + 40);
            if (position.y < rowSplitY) {
                setZIndex(4);
            } else {
                setZIndex(5);
            }

            originalY = getY();
            // Starting one world height lower keeps the actor out of view until playEnterAnimation
            // runs.
            setY(getY() - getWorldHeight()); //放到屏幕下方
        }

        private void playEnterAnimation() {
            // Moves back to the resting Y over 0.5 s and keeps X unchanged.
            TweenFactory.moveTo(this, new Vector2(getX(), originalY), 0.5f).start(getTweenManager());
        }
    }

}
