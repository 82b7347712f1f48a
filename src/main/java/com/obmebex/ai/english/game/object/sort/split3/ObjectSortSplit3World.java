/*
 * Runs a round in which six items are dragged onto one of two scenes, the second a mirror of the
 * first. init loads the category names, builds the Actor items from texture regions and marker
 * entities, starts speech recognition on the names and, on TV launches, a remote-control manager.
 * The stages then pop the items in, wait until every item's isMatched flag is set, ask the player
 * to say each category name in turn, and pause briefly. Each Actor handles its own drag: a drop
 * inside its tag entity is recorded as correct and locks it in place, any other drop is recorded
 * as wrong and animates back.
 */
package com.obmebex.ai.english.game.object.sort.split3;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.TaskSequence;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.framework.base.action.Actions;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.gdx.ext.animation.effect.SwingAnimation;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.gdx.ext.animation.motion.jump.JumpAnimation;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class ObjectSortSplit3World extends BaseAiEnglishGameWorld<ObjectSortSplit3Game, ObjectSortSplit3Asset>
        implements ObjectSortSplit3Constants {
    /**
     * Category names read from text assets; index 0 pairs with sceneA and index 1 with sceneB, in
     * the order AnnounceTypesTask asks for them.
     */
    public List<String> typeNames;
    /**
     * The ITEM_COUNT items in creation order: indexes 0 to 2 belong to sceneA's row, 3 to 5 to
     * sceneB's.
     */
    public ObjectList<Actor> actors;
    public String targetWord;

    public SpriteEntity sceneA;
    public SpriteEntity sceneB;

    // The item table: each item's attributes are the voices of its six things
    private final JadeItem dictionary = game.getItem();

    public ObjectSortSplit3World(ObjectSortSplit3Asset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        addTasks();
        startStages();
    }

    public void resetDepths() {
        // Gives child i the depth i * 2, so four children get 0, 2, 4 and 6; the loop direction
        // does not change the result. It runs in init before the actors are added, and they set
        // their own depth.
        for (int i = getContent().getChildren().size() - 1; i >= 0; i--) {
            Entity entity = (Entity) getContent().getChildren().get(i);
            entity.setZOrder(i * 2);
        }
    }

    @Override
    protected void triggerIdleHint() {
        // Shows a drag hint from the first item to the anchor of the entity stored as its tag.
        hintEntity.showDrag(actors.get(0).getAnchorPosition(), ((SpriteEntity) actors.get(0).getTag()).getAnchorPosition());
    }


    private void addTasks() {
        // Each stage below ends itself with complete(); this list fixes the order in which they
        // are handed to addStages.
        addStages(
                new IntroTask(),
                new CheckCompletionTask(),
                new AnnounceTypesTask(),
                new DelayedRetryTask()
        );
    }

    private Entity[] getActorsByVocabulary(String vocabulary) {
        List<Entity> list = new ArrayList<>();
        for (Actor actor : actors) {
            if (actor.getVocabulary().equals(vocabulary)) {
                list.add(actor);
            }
        }
        return list.toArray(new Entity[0]);
    }

    private void shouldShowSkip() {
        // 场景
        sceneA = (SpriteEntity) findEntity("scene_a");
        sceneB = (SpriteEntity) findEntity("scene_b");
        sceneB.getRegion().flip(true, false);

        // 单词对象
        actors = new ObjectList<>();
        for (int i = 0; i < ITEM_COUNT; i++) {
            SpriteEntity scene;
            int row;
            int col;
            // The first ITEM_COUNT / COLUMN_COUNT = 3 items go to sceneA in row 0; the rest go to
            // sceneB in row 1 with col restarting at 0, so i = 4 gives row 1, col 1.
            if (i < ITEM_COUNT / COLUMN_COUNT) {
                scene = sceneA;
                col = i;
                row = 0;
            } else {
                scene = sceneB;
                col = i - ITEM_COUNT / COLUMN_COUNT;
                row = 1;
            }

            // Asset and marker names use 1-based indexes, so i = 4 reads select_item2_2,
            // display_item2_2 and pos_item2_2.
            TextureRegion selectData = asset.getRegion("select_item" + (row + 1) + "_" + (col + 1));
            TextureRegion displayData = asset.getRegion("display_item" + (row + 1) + "_" + (col + 1));
            Vector2 position = findEntity("pos_item" + (row + 1) + "_" + (col + 1)).getPosition();
            // 第二个场景是镜像的，目标位置按场景宽度翻转
            Vector2 targetPosition;
            // ITEM_COUNT / 2 equals ITEM_COUNT / COLUMN_COUNT here, so mirroring splits at the
            // same index as the scene choice; for example, x 200 in a world 1280 wide becomes
            // 1080.
            if (i < ITEM_COUNT / 2) {
                targetPosition = position.cpy();
            } else {
                targetPosition = new Vector2(getWidth() - position.x, position.y);
            }
            // Row and col become letters counting from 'a' (97), so i = 4 reads the marker
            // select_b_b; its anchor is both the start position and where a wrong drop returns.
            Vector2 selectPosition = findEntity("select_" + (char) (row + 97) + "_" + (char) (col + 97)).getAnchorPosition();
            // One dictionary attribute per item index, taken from the first word's entry, so that
            // entry needs at least ITEM_COUNT attributes.
            String voice = dictionary.get(game.getWords()[0]).Attributes[i];

            Actor actor = new Actor(selectData, displayData, selectPosition, targetPosition, col, voice);
            actor.setAlignedPosition(selectPosition);
            actor.setRotation(RandomUtil.random(-45f, 45f));
            actor.setTag(scene);
            // Resting depth 100; touch-down raises the item to 1000 and touch-up restores 100.
            actor.setZOrder(100);
            addEntity(actor);

            // Items start at scale 0, so they are not visible until IntroTask's entry tween runs.
            actor.setUniformScale(0.0f);
            actors.add(actor);
        }
    }

    private void showPauseDialog() {
        // 类别名称
        typeNames = new ArrayList<>();
        typeNames.add(asset.getText("type1"));
        typeNames.add(asset.getText("type2"));

        // 目标单词
        targetWord = game.getWords()[0];
    }

    @Override
    public void init() {
        // Order matters: typeNames must be filled before startAsr reads them, and actors must
        // exist before the TV manager is given them.
        super.init();

        // 重置深度
        resetDepths();

        // 设置数据
        showPauseDialog();

        // 场景
        shouldShowSkip();

        // ASR
        startAsr(typeNames.toArray(new String[]{}));

        // 电视遥控操作
        if (LaunchConfig.launchType == LaunchType.TV) {
            // On TV launches the remote can move any item to either scene, at speed 2.5.
            RoundTVIM im = new RoundTVIM(this);
            im.setItems(actors);
            for (Actor actor : actors) {
                im.setTargets(actor, new Entity[]{sceneA, sceneB});
            }

            im.setSpeed(2.5f);

            setManager(TVIMKey.class, im);
        }
    }

    private class IntroTask extends GameStage {

        @Override
        public void onStart() {
            // 入场动画
            actors.forEachIndexed((actor, i, size) -> {
                // Each item waits 0.5 s plus a random extra from RandomUtil.random(0.5f), then
                // tweens over 0.8 s, with its appear sound at the same delay.
                float delay = 0.5f + RandomUtil.random(0.5f);
                actor.tween(EntityAccessor.SCALE, actor.originalScale, 0.8f)
                        .delay(delay)
                        .ease(aurelienribon.tweenengine.equations.Bounce.OUT);

                runLater(() -> {
                    SoundEffects.ITEM_APPEAR.play(game);
                }, delay);
            });
            // 1.8 s is the latest an entry tween can end when the random extra stays within 0.5 s:
            // 0.5 + 0.5 + 0.8.
            runLater(this::complete, 1.8f);

            // 欢迎词
            playVoice(getInstruction(((ObjectSortSplit3Game) game).getWords()[0]), () -> {
                // The hint is enabled only after the instruction voice finishes, independent of
                // when the stage completes.
                enableHint();
            });
        }
    }

    /**
     * 检查完成的关卡任务
     */
    class CheckCompletionTask extends GameStage {
        /**
         * Starts the idle timer, then polls the condition; once every item is matched it runs
         * finishRound and shows the level-complete effect, passing complete as that effect's
         * callback.
         */
        @Override
        public void onStart() {
            startIdleTimer();

            waitUntil(new MatchCompletionCondition(this), () -> finishRound(() -> {
                AiEffects.LEVEL_COMPLETE.show(game, this::complete);
            }));
        }

        public boolean isAllMatched() {
            // An item's flag is set only when its snap tween ends in onCorrectMatch, so this turns
            // true after the last item has settled.
            return actors.allMatch(actor -> actor.isMatched);
        }
    }

    private class AnnounceTypesTask extends GameStage {
        @Override
        public void onStart() {
            // Speech is checked one category at a time: sceneA is the ASR target while the first
            // name is awaited, then after a 2 s pause sceneB for the second; the stage completes
            // only when both are heard.
            asrEntity.setTargets(new Entity[]{sceneA});
            waitForSpeech(typeNames.get(0), 1, wildCard -> {
                runLater(() -> {
                    asrEntity.setTargets(new Entity[]{sceneB});
                    waitForSpeech(typeNames.get(1), 1, wildCard1 -> complete());
                }, 2);
            });
        }
    }

    private class DelayedRetryTask extends GameStage {
        @Override
        public void onStart() {
            runLater(this::complete, 0.5f);
        }
    }

    public void runSortAnimation() {
        // Queues one task per item moving it to sceneA, then one per item moving it to sceneB, so
        // every item visits sceneA before any visits sceneB; the sequence starts 2 s after this
        // call.
        final TaskSequence sequence = new TaskSequence(this);

        for (int i = 0; i < actors.size(); i++) {
            // Copies the loop index into a final local so the anonymous task can capture it.
            final int actorIndex = i;

            sequence.add(new SoundTask() {

                @Override
                public void execute() {
                    moveToScene(actors.get(actorIndex), sceneA);

                    finish();
                }

            });

        }

        for (int i = 0; i < actors.size(); i++) {
            final int actorIndex = i;

            sequence.add(new SoundTask() {

                @Override
                public void execute() {
                    moveToScene(actors.get(actorIndex), sceneB);

                    finish();
                }

            });

        }

        runLater(new Runnable() {

            @Override
            public void run() {
                sequence.start();
            }

        }, 2);
    }

    public void createHintEntity() {
        // Highlights the first category: swings hint_word_a if the layout has it, then makes
        // sceneA's items jump, with a callback that does nothing.
        SpriteEntity word = (SpriteEntity) findEntity("hint_word_a");
        if (word != null) {
            word.addAnimation(new SwingAnimation(1, 10).duration(0.5f));
        }

        moveMatchingActors(sceneA, new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    public void isDesktopDevice() {
        // Same as createHintEntity for the second category, but its callback restarts the idle
        // timer 1 s after the jumps begin.
        SpriteEntity word = (SpriteEntity) findEntity("hint_word_b");
        if (word != null) {
            word.addAnimation(new SwingAnimation(1, 10).duration(0.5f));
        }

        moveMatchingActors(sceneB, new Runnable() {
            @Override
            public void run() {
                restartIdleTimer();
            }
        });
    }

    /**
     * Starts the queued stages when none runs.
     */
    private void startStages() {
        if (getCurrentStage() == null) {
            nextStage();
        }
    }

    private void playVoice(MediaAction voice, Runnable then) {
        playMedia(voice, then);
    }

    /**
     * The idle hints run (again) from now.
     */
    private void startIdleTimer() {
        enableHint();
    }

    private void restartIdleTimer() {
        enableHint();
    }

    /**
     * The round is done: the idle hint stops, then the task runs.
     */
    private void finishRound(Runnable then) {
        disableIdleTimer();
        then.run();
    }

    /**
     * Listens for the word, up to maxTry tries; the result goes to the callback.
     */
    private void waitForSpeech(String word, int maxTry, AsrCallback callback) {
        startAsrDirect(word, maxTry, callback);
    }

    /**
     * The hint hand drags the actor onto the scene.
     */
    private void moveToScene(Actor actor, SpriteEntity scene) {
        hintEntity.showDrag(actor.getAnchorPosition(), scene.getAnchorPosition());
    }

    /**
     * 让属于指定场景的物体跳动一下，之后执行回调
     */
    private void moveMatchingActors(SpriteEntity target, final Runnable onDone) {
        for (Actor actor : actors) {
            // Items are selected by comparing their tag with the scene using equals.
            if (actor.getTag().equals(target)) {

                // Each jump rises a quarter of the item's height and lasts 0.5 s.
                MoveToAction move = (MoveToAction) new JumpAnimation(actor)
                        .height(actor.getHeight() / 4)
                        .duration(0.5f);
                move.play();
            }
        }

        // The callback fires after a fixed 1 s, whatever the number of items; a null onDone is
        // skipped.
        runLater(new Runnable() {
            @Override
            public void run() {
                if (onDone != null) {
                    onDone.run();
                }
            }
        }, 1);
    }

    /**
     * A draggable item shown with its display region; it keeps the select-marker anchor to return
     * to and the possibly mirrored target position to snap to once matched.
     */
    public class Actor extends SpriteEntity {
        public boolean isMatched;
        /**
         * Ratio of the select region's b() to the display region's b(); the entry, pick and return
         * tweens all use it as their value.
         */
        public float originalScale;
        private Vector2 originalPosition;
        private Vector2 targetPosition;
        /**
         * Column within the item's row, 0 to 2; used for depth after matching.
         */
        private int mIndex;
        private String mVoiceName;
        private String vocabulary;

        public Actor(TextureRegion numberData, TextureRegion initData, Vector2 originalPosition, Vector2 targetPosition, int index, String voiceName) {
            super(initData);

            // Both positions are copied, so later changes to the caller's vectors do not move
            // them.
            this.originalPosition = originalPosition.cpy();
            this.targetPosition = targetPosition.cpy();
            this.originalScale = numberData.getRegionWidth() / (float) initData.getRegionWidth();
            this.mIndex = index;
            this.mVoiceName = voiceName;
            this.vocabulary = targetWord;

            // 点击
            addClickListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity actor, float x, float y) {
                    SoundEffects.ITEM_PICK.play(game);

                    // Picking an item disables it; only animateReturn enables it again, so a
                    // matched item can't be picked again.
                    tween(EntityAccessor.SCALE, originalScale * 1.2f, 0.2f);
                    disable();

                    setZOrder(1000);
                }

                @Override
                public void onTouchUp(Entity actor, float x, float y) {
                    setZOrder(100);
                }
            });

            // 拖动
            addDragListener(new DragListener() {
                @Override
                public void onDragEnd(Entity actor, float x, float y, float px, float py, float oldX, float oldY) {
                    // The drop is judged by whether the item's anchor point, not its whole area,
                    // lies inside the tag entity.
                    if (((SpriteEntity) getTag()).containsPoint(getAnchorPosition())) {
                        onCorrectMatch();
                    } else {
                        animateReturn();
                    }
                }
            });
        }


        private void animateReturn() {
            // 当前角度
            float rotation = getRotation();

            // Calls the base class's recordIncorrect through super, with the item's vocabulary as
            // the only entry.
            ObjectSortSplit3World.super.recordIncorrect(new String[]{vocabulary});

            // 音效
            SoundEffects.WRONG.play(game);

            AiEffects.WRONG_ANSWER.show(game);

            // After 0.4 s the tweens are pushed in order with their own delays; then enable runs
            // so the item can be picked again.
            AnimationSequence seq = (AnimationSequence) Actions.sequence()
                    .delay(0.4f)
                    .push(tween(EntityAccessor.CENTER_XY, originalPosition.x, originalPosition.y, 1.5f)
                            .ease(aurelienribon.tweenengine.equations.Elastic.OUT))
                    .push((Action) tween(EntityAccessor.ROTATION, rotation + 300f, 0.5f)
                            .ease(aurelienribon.tweenengine.equations.Linear.INOUT))
                    .push((Action) tween(EntityAccessor.ROTATION, rotation, 0.5f)
                            .delay(0.5f)
                            .ease(aurelienribon.tweenengine.equations.Linear.INOUT))
                    .push((Action) tween(EntityAccessor.SCALE, originalScale, 0.5f)
                            .delay(0.7f)
                            .ease(aurelienribon.tweenengine.equations.Linear.INOUT))
                    .then(this::enable);
            seq.start(ObjectSortSplit3World.this.getActionManager());
        }


        private void onCorrectMatch() {
            ObjectSortSplit3World.super.recordCorrect(new String[]{vocabulary});

            // A correct drop stops the idle timer; isDesktopDevice is the shown place that
            // restarts it.
            ObjectSortSplit3World.this.disableIdleTimer();

            // 音效
            SoundEffects.CORRECT.play(game);

            WordMusicBuilder entity = new WordMusicBuilder(mVoiceName);
            entity.queue(game);

            // Matched items rest at depth 100 plus their column, so 100 to 102.
            setZOrder(mIndex + 100);

            tween(EntityAccessor.ROTATION, 0, 0.3f);
            tween(EntityAccessor.SCALE, 1.0f, 0.3f);
            // All three 0.3 s tweens start together; isMatched is set only in the position tween's
            // callback, so completion waits for the item to land.
            tween(EntityAccessor.CENTER_XY, targetPosition.x, targetPosition.y, 0.3f).then(() -> isMatched = true);
        }

        public String getVocabulary() {
            return vocabulary;
        }

        /**
         * Stores the given vector itself, unlike the constructor, which copies.
         */
        public void setOriginalPosition(Vector2 originalPosition) {
            this.originalPosition = originalPosition;
        }
    }
}
