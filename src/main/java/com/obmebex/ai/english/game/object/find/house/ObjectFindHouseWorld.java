/*
 * The house finding game: five target words are shown on a board, and six objects are dragged onto
 * them. Init tasks build the board and display words first, then decorations, then choices that
 * are tagged with their display words. The stages show the board, run the choice stage until every
 * display word is settled, and then play correct feedback. A correct drop marks its display word
 * settled and moves the object onto it; a wrong drop shakes the object and restores its home
 * position, scale, rotation and z-order.
 */
package com.obmebex.ai.english.game.object.find.house;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.find.house.entity.ObjectFindHouseDecorationEntity;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.core.base.action.sequence.TweenSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.gdx.core.tween.action.step.RotateToAction;
import ext.gdx.kit.motion.action.basic.ScaleToAction;
import engine.core.base.action.sequence.motion.ShakeAction;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindHouseWorld extends BaseAiEnglishGameWorld<ObjectFindHouseGame, ObjectFindHouseAsset> {

    public static final int NOT_SETTLE = -1;
    public static final int IS_SETTLE = 0;
    public static final int Z_ORDER_BOARD = 130;
    public static final int Z_ORDER_TEXT = 135;
    public static final int Z_ORDER_CHECK_ENTITY = 101;
    private static final int WORD_COUNT = 5;
    private static final int CHOICE_COUNT = 6;

    /**
     * A draggable object that keeps the home position, rotation and z-order a wrong answer
     * restores; its tag is its display word, or null for the sixth object.
     */
    public class Choice extends SpriteEntity {
        String mName;
        private Vector2 mPosition;
        private float mRotation;
        private int originalZOrder;

        public Choice(SpriteEntity wrap, String name, float rotation) {
            super(wrap, true);
            mName = name;
            mRotation = rotation;
            mPosition = getPosition().cpy();
            originalZOrder = wrap.getZOrder();
            setZOrder(originalZOrder);
        }
    }

    public List<String> targetWords;
    public List<Choice> settledChoices;
    public int correctCount;

    private SpriteEntity board;
    private EntityList<SpriteEntity> displayWords;
    private EntityList<Choice> choices;

    private final String shadowName = "shadow";

    public ObjectFindHouseWorld(ObjectFindHouseAsset a) {
        super(a);
    }
    private void isDesktopDevice(){
        // Stages are added in this order: the board is shown before choices are handled, and
        // correct feedback comes last.
        addTask(new ShowBoardTask(), new ChoiceTask(), new CorrectFeedbackTask());
    }
    @Override
    public void onStart() {
        super.onStart();
        isDesktopDevice();
    }

    @Override
    protected void triggerIdleHint() {
        // 触发一次提示
        hintEntity.showDrag(choices.get(0).getAnchorPosition(),
                ((SpriteEntity) choices.get(0).getTag()).getAnchorPosition());
    }

    @Override
    public void init() {
        super.init();

        setExclusiveAudio(true);

        // find target words
        targetWords = new ArrayList<>();
        // Word 0 is skipped, so the targets are words 1 to 5.
        for (int i = 1; i <= WORD_COUNT; i++) {
            targetWords.add(game.getWords()[i]);
        }

        settledChoices = new ArrayList<>();

        // CreateChoicesTask reads displayWords for its tags, so InitBoardTask has to come before
        // it.
        addInitTask(new InitBoardTask(),
                new CreateDecorationsTask(),
                new CreateChoicesTask());
        if (LaunchConfig.launchType == LaunchType.TV) {
            registerInputManager(TVIMKey.class, new FindTVIM(this));
        }
    }

    @Override
    public void startAutoPlay() {
        schedule(() -> {
            // Hints can be scheduled before CreateChoicesTask has built the list.
            if (choices == null)
                return;

            tapAll(choices.toArray(new Choice[0]), 0.3f, null);
        }, 6.0f, 2.0f);
    }

    @Override
    public void onExit() {
        super.onExit();
        // The board, display words, all five check marks and every settled object slide off
        // together, so placed objects leave with the board.
        EntitySet wipeBoardSet = new EntitySet(board).addAll(displayWords);
        for (int i = 0; i < WORD_COUNT; i++) {
            wipeBoardSet.addEntity(findIndexedEntity("check", i));
        }
        wipeBoardSet.addAll(settledChoices);
        startTween(Tween.to(wipeBoardSet, 200, 0.3f).target(getViewWidth() + board.getWidth()).delay(1.0f));
        // The slide-out sound is scheduled 1.0 later, the same value passed to b on the tween.
        playSoundDelayed(getSound("object_slide_out"), 1.0f);
    }

    // While set, a voice or sound the world plays cuts off the voice that plays
    private boolean exclusiveAudio;

    private void setExclusiveAudio(boolean exclusive) {
        exclusiveAudio = exclusive;
    }

    @Override
    public AudioAction playMedia(MediaAction... media) {
        if (exclusiveAudio) {
            stopCurrentAudio();
        }
        return super.playMedia(media);
    }

    private void playSoundDelayed(Sound sound, float delay) {
        runLater(() -> sound.play(), delay);
    }

    /**
     * Puts the pieces of the scene back where the table places them (the world is used again
     * when the game is played again).
     */
    private void loadLayout() {
        for (JadeAssetInfo info : asset.getAssetInfos()) {
            Entity entity = getTableEntity(info.Name);
            if (entity != null && info.hasPosition()) {
                placeEntity(entity, info.X, info.Y);
            }
        }
    }

    private class ShowBoardTask extends GameStage {
        @Override
        public void execute() {
            final EntitySet entitySet = new EntitySet(board).addAll(displayWords);
            entitySet.show(true);
            entitySet.tweenPosition(getViewWidth() + board.getWidth(), 0.5f);

            // 提示词汇播放音效
            SoundEffects.FIND_PROMPT.play(game);

            // The hint is enabled only after the instruction ends, but the stage finishes right
            // away, so choices can be handled while it plays.
            playInstruction(getDefaultInstruction(), () -> {
                enableHint();
            });
            finish();
        }
    }

    private class CorrectFeedbackTask extends GameStage {
        @Override
        public void execute() {
            playSound("correct2");
            // Each display word gets a half-scale correct effect one z-level above it.
            displayWords.forEach((entity, i, count) -> AnimationNames.CORRECT_EFFECT.withScale(0.5f)
                    .withZOrder(entity.getZOrder() + 1).play(game, entity.getAnchorPosition()));
            runLater(() -> finish(), 1.0f);
            // Choices are disabled so no drop can be handled while the stage waits 1.0 to finish.
            choices.forEach(Entity::disable);
        }
    }

    private class InitBoardTask extends GameStage {
        @Override
        public void execute() {
            // 初始化布局
            loadLayout();

            // 白板初始化
            board = (SpriteEntity) findEntity("board");
            // The board's right edge sits one unit past the view's width.
            board.setX(getViewWidth() - board.getWidth() + 1);

            displayWords = new EntityList<>();
            for (int i = 0; i < WORD_COUNT; i++) {
                SpriteEntity it = (SpriteEntity) findIndexedEntity("display_word", i);
                it.setAlignedX(board.getCenterX()); // align center
                // Every display word starts as NOT_SETTLE; only onCorrectChoice sets IS_SETTLE.
                it.setState(NOT_SETTLE);
                it.setZOrder(board.getZOrder() + 1);
                displayWords.add(it);
            }

            board.show(false);
            displayWords.forEach(Entity::hide);
        }
    }

    private class CreateChoicesTask extends GameStage {
        @Override
        public void execute() {
            choices = new EntityList<>();
            for (int i = 0; i < CHOICE_COUNT; i++) {
                SpriteEntity wrap = (SpriteEntity) findIndexedEntity("object", i);
                // Object names are words 1 to 6: the first five are the targets, and the sixth,
                // words[6], is a distractor unless it repeats a target.
                String name = game.getWords()[i + 1];
                // The key for i = 0 is "object_rotate_a" and for i = 5 is "object_rotate_f"; a
                // missing or non-numeric value makes parseFloat throw.
                float rotation = Float.parseFloat(ObjectFindHouseWorld.this.asset.getProperty("object_rotate_" + (char) ('a' + i)));
                Choice it = new Choice(wrap, name, rotation);
                it.setRotation(rotation);

                // Only the first five objects get a display-word tag, which the correct path casts
                // back to SpriteEntity.
                if (i < WORD_COUNT) {
                    it.setTag((Object) displayWords.get(i));
                }

                choices.add(it);
            }
        }
    }

    class ChoiceTask extends GameStage {
        final ObjectFindHouseWorld world = ObjectFindHouseWorld.this;

        @Override
        public void execute() {
            choices.forEach((choice, __, ___) -> {
                if (choice.mName.equals("whiteboard")) {
                    // The "whiteboard" object uses its pixel shape as its body instead of the
                    // default shape.
                    choice.setBodyShape(choice.getPixelShape());
                }
                choice.addComponent(new ChoiceTouchListener(this, choice));
                choice.addComponent(new ChoiceDragListener(this, choice));
            });

            // The stage ends only when every display word is settled; hints stop and the stage
            // finishes 2 seconds later.
            waitUntil(new BoardCompleteCondition(this),
                    () -> {
                        disableHint();
                        // wait next game
                        runLater(() -> finish(), 2);
                    });
        }

        public boolean isBoardComplete() {
            // Checks every display word against SettleCheck.INSTANCE; onCorrectChoice is where a
            // word's state moves to IS_SETTLE.
            return displayWords.allMatch(SettleCheck.INSTANCE);
        }

        final void onCorrectChoice(ObjectFindHouseWorld.Choice choice) {
            reportCorrect(choice.mName);
            resetHint();

            playSound("correct");

            // play word
            ObjectFindHouseWorld.this.playWord(choice.mName);

            // word audio
            if (1 + correctCount >= targetWords.size()) {
                // With five targets, once correctCount is 4 or more only the word music is queued;
                // before that the word plays followed by the follow-up effect.
                new WordMusicBuilder(choice.mName).queue(game);
            } else {
                playMedia(new AudioSequence(
                        new WordMusicBuilder(choice.mName).build(game),
                        AiEffects.FOLLOW_UP.create(game)));
            }
            // The object is added to settledChoices, which onExit uses to slide placed objects off
            // with the board.
            settledChoices.add(choice);

            // mark display word settled
            SpriteEntity displayWord = (SpriteEntity) choice.getTag();
            displayWord.setState(IS_SETTLE);

            // choice fit display word
            choice.moveTo(displayWord.getAnchorPosition(), 0.5f);
            // The z-order and the correct effect are set only when the tween ends; the object is
            // never enabled again.
            choice.tweenRotation((displayWord.getWidth()-4) / choice.getWidth(), 0.5f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            choice.setZOrder(50);
                            AnimationNames.CORRECT_EFFECT.withScale(0.5f).withZOrder(50).play(game, choice.getAnchorPosition());
                        }
                    });
        }

        void onWrongChoice(ObjectFindHouseWorld.Choice choice) {
            // The choice was disabled on touch-down, so it stays locked while this feedback plays.
            playFeedback("wrong_s");

            // A short 0.05 horizontal shake, then position, scale and rotation return over 0.3
            // each after a 0.2 delay.
            new TweenSequence()
                    .add(new ShakeAction(choice).setAmplitude(5).setDirection(1, 0).setDuration(0.05f))
                    .add(new MoveToAction(choice).setTargetPosition(choice.mPosition).setDuration(0.3f).setDelay(0.2f))
                    .add(new ScaleToAction(choice).setTargetScale(1).setDuration(0.3f).setDelay(0.2f))
                    .add(new RotateToAction(choice).setTargetRotation(choice.mRotation).setDuration(0.3f).setDelay(0.2f))
                    .setCallback((type, source) -> {
                        // Enabling only in the callback stops a second drag from starting while
                        // the object is still moving back.
                        choice.setZOrder(choice.originalZOrder);
                        choice.enable();
                    })
                    .start();
        }
    }

    private class CreateDecorationsTask extends GameStage
    {
        @Override
        public void execute() {
            final List<ObjectFindHouseDecorationEntity> entities = new ArrayList<>();

            findEntities("bg_", 0).forEach(((__, ___, ____) -> {
                // On TV, a background piece whose right edge lies left of x = 0 gets no decoration
                // entity.
                if(LaunchConfig.launchType == LaunchType.TV && __.getX() + __.getWidth() < 0) return;
                final ObjectFindHouseDecorationEntity it = new ObjectFindHouseDecorationEntity((SpriteEntity) __);
                it.setZOrder(__.getZOrder());
                entities.add(it);
            }));
        }
    }
}
