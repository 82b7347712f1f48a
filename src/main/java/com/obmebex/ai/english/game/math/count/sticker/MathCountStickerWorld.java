/*
 * Runs a counting game in which a few picked objects are counted and then matched on a number
 * board. init creates six sprites, keeps a random-sized pick of SELECT_COUNT of them, places the
 * picks at scene markers, and builds a position-sorted list of the same sprites. onEnter then
 * builds the stage sequence from those fields: idle prompt, slide guide, pop effect, purple number
 * board, circle chain and a closing question. Because createHintEntity reads board, objectList and
 * sortedList, and only init fills them, init must already have run when onEnter is called.
 * startCounting counts the objects aloud and schedules a focus move onto the answer board.
 */
package com.obmebex.ai.english.game.math.count.sticker;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.effect.EntityPopEffect;
import com.obmebex.ai.english.effect.ItemSlideGuide;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.numbergame.CircleChain;
import com.obmebex.ai.english.numbergame.NumberBoardLevel;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.EntityAction;

public class MathCountStickerWorld extends BaseAiEnglishGameWorld<MathCountStickerGame, MathCountStickerAsset> {

    /**
     * Sets both how many sprites stay in objectList and the number spoken in the question step.
     */
    private static final int SELECT_COUNT = 5;
    /**
     * Sets how many sprites are built, from regions object_1 through object_6.
     */
    private static final int OBJECT_COUNT = 6;

    private SpriteEntity board;
    /**
     * After init this holds only the picked sprites, and its index decides each sprite's
     * object_pos_ marker.
     */
    private EntityList<SpriteEntity> objectList;

    /**
     * Holds the same sprites as objectList, ordered by BY_POSITION, so the circle chain follows
     * screen order rather than pick order.
     */
    private EntityList<SpriteEntity> sortedList;


    public MathCountStickerWorld(MathCountStickerAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        createHintEntity();
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    public void scheduleTimers() {
        // 音频字词
        countEntities(objectList, false, SELECT_COUNT, 1);

        // 答题板显示
        schedule(new Runnable() {
            @Override
            public void run() {
                // The runnable may fire while another stage is current, so it moves focus only
                // when the number-board stage is active and otherwise does nothing.
                if (getCurrentStage() instanceof NumberBoardLevel) {
                    focusOn(((NumberBoardLevel) getCurrentStage()).getAnswerBoard());
                }
            }
        }, 5f, 1f);
    }


    private void createHintEntity() {
        // 空闲提示动画
        SpineAnimationPlayer prompt = new SpineAnimationPlayer(this)
                .setVoice(new AudioSequence(
                        AiEffects.nextOneTransitionCue.build(game),
                        loadVoice("count")))
                .setSound(SoundEffects.PROMPT);

        // 积木块滑动至对应到板位
        ItemSlideGuide itemSlideGurde = new ItemSlideGuide(this, 11, board)
                .setSounds(SoundEffects.SLIDE);

        // 数数提示
        EntityPopEffect entityPopEffect = new EntityPopEffect(this, 0.1f, objectList);

        // 答题板显示
        PurpleHighlighter stepper = new PurpleHighlighter(this);

        // 绘制线条
        CircleChain circleChain = new CircleChain(this, sortedList);

        // 提问
        QuestionStep questionStep = new QuestionStep();

        // Every stage here was built from board, objectList and sortedList, so those fields must
        // hold their init values before this call.
        setStages(prompt, itemSlideGurde, entityPopEffect, stepper, circleChain, questionStep);
    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();

        // The cast requires the scene entity named board to be a SpriteEntity; otherwise it throws
        // ClassCastException.
        board = (SpriteEntity) findEntity("board");

        // 添加积木
        objectList = new EntityList<>();
        for(int i = 0; i < OBJECT_COUNT; i++) {
            SpriteEntity object = new SpriteEntity(asset.getRegion("object_" + (i + 1)));
            addEntity(object);
            objectList.add(object);
        }
        // All six start hidden, including the one that the next step leaves out of objectList,
        // which stays added to the world.
        objectList.each((EntityAction<SpriteEntity>) Entity::hide);

        // objectList is replaced by the subset, so later code sees only SELECT_COUNT sprites.
        objectList = objectList.select(SELECT_COUNT);
        objectList.eachIndexed((e, i) -> {
            // The zero-based index i maps to marker i + 1, so the scene needs markers object_pos_1
            // through object_pos_5.
            e.setAlignedPosition(findEntity("object_pos_" + (i + 1)).getPosition());
        });

        // This list is separate from objectList, so sorting it leaves objectList's index order,
        // and with it the marker assignment, unchanged.
        sortedList = new EntityList<>(objectList);
        sortedList.sortWith(EntityComparators.BY_POSITION);
    }

    /**
     * 提示/指导步骤
     */
    private class QuestionStep extends GameStage {

        @Override
        public void execute() {
            // With SELECT_COUNT 5, the prompt speaks the number five followed by the plural form
            // of the first game argument.
            AudioSequence prompt = new AudioSequence(
                    new NumberMusicBuilder(SELECT_COUNT)
                            .build(MathCountStickerWorld.this.game),
                    new WordMusicBuilder(Grammar.toPlural(MathCountStickerWorld.this.game.getArgs()[0]))
                            .build(MathCountStickerWorld.this.game)
            );

            // startPlay runs only from the audio-finished callback, so play does not start until
            // the whole question has been heard.
            MathCountStickerWorld.this.playAudio(prompt, () -> {
                MathCountStickerWorld.this.startPlay();
            });
        }
    }

    /**
     * Number-board stage over objectList, drawn with the purple style.
     */
    private class PurpleHighlighter extends NumberBoardLevel {

        public PurpleHighlighter(JadeWorld world) {
            super(world, 3, objectList);
            setStyle("purple");
        }

        @Override
        public void animateIn(Entity board, int index, Runnable callback) {
            super.animateIn(board, index, callback);

            // Queues the spoken count for this board index and the category word, and runs
            // callback when that audio finishes.
            new CountMusicBuilder(index, MathCountStickerWorld.this.game.getArgs()[0])
                    .queueWithListener(MathCountStickerWorld.this.game, audio -> callback.run());
        }

        @Override
        public void prepare() {
            super.prepare();

            // Only TV launches get this extra manager: after the base setup, a TvEntityManager
            // over the number boards is registered under TVIMKey.
            if (LaunchConfig.launchType == LaunchType.TV) {
                BaseTVIM tim = new TvEntityManager(MathCountStickerWorld.this);
                tim.setEntities(getBoards());

                MathCountStickerWorld.this.putManager(TVIMKey.class, tim);
            }
        }
    }
}
