/*
 * Runs a counting game whose object count comes from the second game argument. init takes the
 * object_ entities already in the scene, keeps selectCount of them, and moves each one onto the
 * matching marker of a mode_<count>_ layout. It also builds a position-sorted list of the same
 * sprites. onEnter builds the stage sequence from those fields, so init must have filled them
 * first. startCounting only schedules a focus move onto the answer board. On TV launches the board
 * stage disables the objects and boards once its delayed step has been scheduled.
 */
package com.obmebex.ai.english.game.math.count.sticker2;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.audio.MusicCallback;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.effect.EntityPopEffect;
import com.obmebex.ai.english.effect.ItemSlideGuide;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.numbergame.CircleChain;
import com.obmebex.ai.english.numbergame.NumberBoardLevel;
import com.obmebex.ai.english.widget.NumberBoard;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.EntityAction;

public class MathCountSticker2World extends BaseAiEnglishGameWorld<MathCountSticker2Game, MathCountSticker2Asset> {

    /**
     * Parsed from game argument 1; it picks both how many objects are kept and which mode_ marker
     * set is used.
     */
    private int selectCount;

    private SpriteEntity blackboard;
    private EntityList<SpriteEntity> objectList;

    private EntityList<SpriteEntity> sortedList;


    public MathCountSticker2World(MathCountSticker2Asset asset) {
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
        // 答题板显示
        schedule(new Runnable() {
            @Override
            public void run() {
                // Focus moves only while the purple board stage is current; during any other stage
                // the runnable does nothing.
                if (getCurrentStage() instanceof PurpleStepper) {
                    focusOn(((PurpleStepper) getCurrentStage()).getAnswerBoard());
                }
            }
        }, 2f, 5f);
    }


    private void createHintEntity() {
        // 空闲提示动画
        SpineAnimationPlayer prompt = new SpineAnimationPlayer(this)
                .setVoice(loadVoice("count"))
                .setSound(SoundEffects.PROMPT);

        // 积木块滑动至对应到板位
        ItemSlideGuide itemSlideGurde = new ItemSlideGuide(this, 11, blackboard)
                .setSounds(SoundEffects.SLIDE);

        // 数数提示
        EntityPopEffect visiblePrompt = new EntityPopEffect(this, 0.1f, objectList);

        // 答题板显示
        NumberBoardLevel stepper = new PurpleStepper(this).setOffset(0f, 80f).setPhase(2);

        // 绘制线条
        CircleChain circleChain = new CircleChain(this, sortedList).setPhase(2);

        // 提问
        ShowPromptStep questionStep = new ShowPromptStep();


        // The stages are built from blackboard, objectList and sortedList, which only init
        // assigns.
        setStages(prompt, itemSlideGurde, visiblePrompt, stepper, circleChain, questionStep);
    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();

        // A non-numeric argument makes parseInt throw NumberFormatException, which stops init
        // before any entity is placed.
        selectCount = Integer.parseInt(game.getArgs()[1]);
        blackboard = (SpriteEntity) findEntity("blackboard");

        // 添加积木
        objectList = findEntities("object_", 1);
        // objectList is replaced by the picked subset, and the unpicked object_ entities stay in
        // the scene.
        objectList = objectList.select(selectCount);

        objectList.eachIndexed((e, i) -> {
            String ref = "mode_" + selectCount + "_";
            // The marker list is rebuilt for each object, and the i-th entry is used. For example,
            // selectCount 4 reads the mode_4_ markers, and the third picked object (i = 2) goes to
            // the third marker. The layout must therefore have at least selectCount markers with
            // that prefix.
            Vector2 p = findEntities(ref, 1)
                    .map(Entity::getPosition)
                    .get(i);
            e.setAlignedVectorAt(p, Entity.CENTER);
        });

        // This list is separate from objectList, so sorting it for the chain leaves the
        // marker-assignment order in objectList unchanged.
        sortedList = new EntityList<>(objectList);
        sortedList.sortWith(EntityComparators.BY_POSITION);
    }

    /**
     * 提示/指导步骤
     */
    private class ShowPromptStep extends GameStage {

        @Override
        public void execute() {
            // Speaks the count phrase for selectCount and the category named by game argument 0.
            MediaAction countVoice = new CountMusicBuilder(MathCountSticker2World.this.selectCount,
                    MathCountSticker2World.this.game.getArgs()[0]).build(MathCountSticker2World.this.game);
            MathCountSticker2World.this.queueAudio(countVoice);
            // Play starts only after the queued count voice has finished.
            MathCountSticker2World.this.runAfterAudio(MathCountSticker2World.this::startPlay);
        }
    }

    private class PurpleStepper extends NumberBoardLevel<SpriteEntity> {

        public PurpleStepper(JadeWorld world) {
            super(world, 3, objectList);
            setStyle("purple");
        }

        @Override
        public void animateIn(Entity board, int index, Runnable callback) {
            super.animateIn(board, index, callback);

            // Queues the spoken count for this board index, and callback runs from the listener
            // when that audio is done.
            new CountMusicBuilder(index, MathCountSticker2World.this.game.getArgs()[0])
                    .queueWithListener(MathCountSticker2World.this.game, new MusicCallback<MediaAction>() {
                        @Override
                        public void onFinish(MediaAction action) {
                            callback.run();
                        }
                    });
        }

        @Override
        public void runAfterDelay(Runnable runnable) {
            // The base scheduling happens first; then, on TV launches only, every picked object
            // and every number board is disabled.
            super.runAfterDelay(runnable);

            if (LaunchConfig.launchType == LaunchType.TV) {
                MathCountSticker2World.this.objectList.each((EntityAction<SpriteEntity>) Entity::disable);
                for (NumberBoard board : getBoards()) {
                    board.disable();
                }
            }
        }
    }
}
