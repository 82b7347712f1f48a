/*
 * Runs a counting round: it scatters a random number of category objects, the child taps each one
 * into the next box slot, then picks the matching number from three choices, and a spoken count
 * finally overlays frames and labels on the placed objects. The stages registered in prepare run
 * in order, and each one hands off through next(), either when its animations finish or when the
 * child's input completes it. Click handlers and stages share the counters and position lists set
 * up in init. Boards and number boards start disabled and are enabled by the reset stages that
 * follow their entrance animations.
 */
package com.obmebex.ai.english.game.math.put.box;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.ai.english.widget.NumberBoard;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathPutBoxWorld extends BaseMathWorld<MathPutBoxGame, MathPutBoxAsset> {

    /**
     * Must match the number of "select" entities in the scene, which are looked up by index 0 to
     * 2.
     */
    private static final int NUMBER_CHOICE_COUNT = 3;
    /**
     * Each of "board_position" and "box_position" is expected to have this many indexed entities.
     */
    private static final int BOARD_POSITION_COUNT = 10;

    private String category;
    /**
     * Number of objects shown, which is also the correct answer among the number choices.
     */
    private int boardCount;
    /**
     * Counts objects already tapped into boxes; reaching boardCount ends the placing stage.
     */
    private int placedCount;
    private EntityList<NumberBoard> numberBoards;
    private EntityList<Board> boards;
    private List<Vector2> boardPositions;
    /**
     * Box slots consumed from the front, one per placed object, so objects fill the slots in scene
     * order.
     */
    private List<Vector2> boxPositions;
    /**
     * Objects in the order they were placed, so in the final stage the n-th spoken number marks
     * the n-th placed object.
     */
    private List<Board> placedBoards;
    private SpineAnimationEntity sceneTransition;

    public MathPutBoxWorld(MathPutBoxAsset asset) {
        super(asset);
    }

    @Override
    public void prepare() {
        super.prepare();
    }

    @Override
    public void init() {
        super.init();

        loadLevelState();
        initSceneTransition();

        createBoards();
        createNumberBoards();
        // The stages start as soon as they are queued, so only once the scene is built
        registerStates();
    }

    private void loadLevelState() {
        // The category comes from the first game item and selects object images, voice parameters
        // and the plural noun in the teaching line.
        category = game.getItems()[0];
        if (game.getParameters().containsKey("count")) {
            // A "count" argument fixes the number of objects; otherwise a random count in the 5 to
            // 9 range is drawn.
            boardCount = Integer.parseInt(game.getArgument("count"));
        } else {
            boardCount = RandomUtil.randomInt(5, 9, true);
        }
        placedCount = 0;

        boardPositions = new ArrayList<Vector2>();
        for (int i = 0; i < BOARD_POSITION_COUNT; i++) {
            boardPositions.add(findIndexedEntity("board_position", i).getCenterPosition());
        }
        boxPositions = new ArrayList<Vector2>();
        for (int i = 0; i < BOARD_POSITION_COUNT; i++) {
            boxPositions.add(findIndexedEntity("box_position", i).getCenterPosition());
        }
        placedBoards = new ArrayList<Board>();
    }

    @Override
    protected void triggerIdleHint() {
        // wiggle every number board once to the same random side and back
        float distance = RandomUtil.pick(new Float[]{-10f, 10f});
        for (NumberBoard entity : numberBoards) {
            Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.ROTATION, 0.1f).ease(aurelienribon.tweenengine.equations.Linear.INOUT).target(entity.getRotation() + distance))
                .push(Tween.to(entity, EntityAccessor.ROTATION, 0.2f).ease(aurelienribon.tweenengine.equations.Linear.INOUT).target(entity.getRotation() - distance))
                .push(Tween.to(entity, EntityAccessor.ROTATION, 0.1f).ease(aurelienribon.tweenengine.equations.Linear.INOUT).target(entity.getRotation()))
                .start(getTweenManager());
        }
    }

    private void initSceneTransition() {
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        // Prepares the transition animation here so that IntroStep only has to play it.
        sceneTransition.setAnimation("transition");
    }

    private void createBoards() {
        boards = new EntityList<Board>();
        List<Integer> toExcluded = getExcludedNumbers(category);
        // Object image numbers run from 1 to 7. For "crayon", 2, 5 and 6 are excluded, so 7 - 3 =
        // 4 numbers are picked, namely 1, 3, 4 and 7. Other categories exclude nothing, so all
        // seven are picked.
        List<Integer> fullRange = CollectionUtil.range(1, 7, true);
        List<Integer> numbers = CollectionUtil.pickExcluding(fullRange, fullRange.size() - toExcluded.size(), toExcluded);
        List<String> objectOptions = new ArrayList<String>();
        for (int i = 0; i < numbers.size(); i++) {
            objectOptions.add(String.valueOf(numbers.get(i)));
        }
        RandomPicker<String> objectPicker = RandomUtil.createPicker(objectOptions);
        RandomPicker<Vector2> positionPicker = RandomUtil.createPicker(boardPositions);
        for (int i = 0; i < boardCount; i++) {
            // Each object takes an image named "object" plus a picked number, for example
            // "object3".
            final TextureRegion data = asset.getRegion("object" + objectPicker.next());
            final Board dot = new Board(data);
            // Each object takes one of the ten board positions chosen by the picker.
            dot.setCenterPosition(positionPicker.next());
            dot.setAlignment(Entity.CENTER_HORIZONTAL);
            // The tilt is random between -90 and 90 degrees. Touching an object straightens it.
            dot.setRotation(RandomUtil.randomFloat(-90f, 90f));
            // Stays untouchable until ResetBoards runs after the pop-up animation.
            dot.setEnabled(false);
            addEntity(dot);
            boards.add(dot);
        }
    }

    private void createNumberBoards() {
        numberBoards = new EntityList<NumberBoard>();
        List<String> optionPool = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9");
        List<String> answerPool = Arrays.asList(String.valueOf(boardCount));
        // Three distinct choices from 1 to 9 that always include the answer. The shuffle keeps the
        // answer from landing on a fixed slot. With boardCount 6, the choices could come out as 2,
        // 6, 8 in some order.
        List<String> numberChoices = CollectionUtil.pickRandom(optionPool, NUMBER_CHOICE_COUNT, answerPool);
        CollectionUtil.shuffle(numberChoices);
        for (int i = 0; i < NUMBER_CHOICE_COUNT; i++) {
            Vector2 position = findIndexedEntity("select", i).getCenterPosition();
            final String numberText = numberChoices.get(i);
            final NumberBoard numberBoard = new NumberBoard(this, Integer.valueOf(numberText), "normal");
            numberBoard.setAlignment(Entity.CENTER_HORIZONTAL);
            numberBoard.setPosition(position);
            // The tag carries the number so the click handler can compare it with boardCount.
            numberBoard.setTag(numberText);
            numberBoard.setEnabled(false);
            numberBoard.addComponent(new EntityColor(1.1f, 0.1f, 0.2f));
            numberBoard.addClickListener(new ClickListener() {

                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                }

                @Override
                public void onTouchUp(final Entity entity, float x, float y) {
                    if (boardCount == Integer.parseInt(entity.getTag())) {
                        playSound("correct");
                        disableHint();
                        // On a correct pick, every choice is disabled so no second tap registers,
                        // and only the other boards slide out and hide. The chosen one stays in
                        // view.
                        for (NumberBoard board : numberBoards) {
                            board.setEnabled(false);
                            if (board != entity) {
                                board.slideOut(new Runnable[]{
                                    () -> board.hide()
                                });
                            }
                        }
                        // The next stage is the counting reveal, since ResetNumberBoards has
                        // already run.
                        next();
                    } else {
                        playSound("wrong_s");
                        play(getWrongVoice());
                        // The rotation resets first so the shake starts upright even if an idle
                        // wiggle left the board tilted.
                        entity.setRotation(0f);
                        new ShakeEffect(entity)
                            .setAmplitude(10)
                            .setDuration(0.125f)
                            .setRepeat(1, 0)
                            .start();
                    }
                }

            });
            addEntity(numberBoard);
            numberBoards.add(numberBoard);
        }
    }

    private void registerStates() {
        // The order here is the play order: intro, objects pop up, objects enabled, number choices
        // slide in, choices enabled, counting reveal.
        addStages(
            new IntroStep(),
            new PopUpBoards(),
            new ResetBoards(),
            new SlideInNumberBoards(),
            new ResetNumberBoards(),
            new DrawBookStep());
    }

    @Override
    public void scheduleTimers() {
        // after 10 seconds, keep hinting at whichever group is currently shown
        schedule(new Runnable() {
            @Override
            public void run() {
                // The visibility of the first element stands for its whole group, so hints target
                // objects during placing and number boards once those are shown.
                if (boards.get(0).isVisible()) {
                    showHint(RandomUtil.pick(boards));
                }
                if (numberBoards.get(0).isVisible()) {
                    showHint(RandomUtil.pick(numberBoards));
                }
            }
        }, 10f, 1f);
    }

    private List<Integer> getExcludedNumbers(String category) {
        // Crayon object images 2, 5 and 6 are left out of the random pool. Every other category
        // uses all seven.
        if (category.equals("crayon")) {
            return Arrays.asList(2, 5, 6);
        }
        return new ArrayList<Integer>();
    }

    /**
     * A draggable object. Releasing it places it in the next free box slot and records the order
     * of placement.
     */
    private class Board extends SpriteEntity {

        Board(TextureRegion data) {
            super(data);

            addComponent(new EntityColor(1.2f, 0.2f));
            addClickListener(new ClickListener() {

                @Override
                public void onTouchUp(final Entity entity, float x, float y) {
                    // Disabled at once so a placed object can't be placed again and use up a
                    // second slot.
                    Board.this.setEnabled(false);
                    playSound("correct");
                    play(new WordMusicBuilder(category).build(game));
                    // Placement happens on release wherever the object was dropped: it always goes
                    // to the front box slot, which is then removed.
                    Vector2 pos = boxPositions.get(0);
                    boxPositions.remove(0);
                    placedCount++;
                    placedBoards.add(Board.this);
                    // The slot centre is offset by half the object's width and height to give the
                    // x and y passed to the tween.
                    pos.x -= getWidth() / 2;
                    pos.y += -getHeight() / 2;
                    Tween.to(entity, EntityAccessor.XY, 0.5f).target(pos.x, pos.y).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // The raised draw order from touch-down is dropped back once the
                            // object settles in its box.
                            setZOrder(0);
                        }
                    }).start(getTweenManager());
                    // After the last object is placed, runLater advances to the number choices
                    // outside the touch handler.
                    if (placedCount == boardCount) {
                        runLater(() -> {
                            next();
                        });
                    }
                }

                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    SoundEffects.PICK_UP.play(game);
                    // Raised so the object being dragged draws above the others.
                    setZOrder(100);
                    // Straightens the object toward 0, using the same tween type the idle hint
                    // uses for rotation.
                    Tween.to(entity, EntityAccessor.ROTATION, 0.2f).target(0).ease(aurelienribon.tweenengine.equations.Back.INOUT).start(getTweenManager());
                }

            });
            addDragListener(new DragListener());
        }

    }

    private class IntroStep extends GameStage {

        @Override
        public void enter() {
            SoundEffects.SCENE_TRANSITION.play(game);
            sceneTransition.play();
            MediaAction introAudio = new AudioSequence(
                VoiceCues.nextOneTransitionCue.toAction(game),
                getInstruction("introduce"));
            // The stage ends only after both the transition cue and the introduction finish.
            play(introAudio)
                .whenDone(() -> {
                    next();
                });
        }

    }

    private class PopUpBoards extends GameStage {

        @Override
        public void enter() {
            // The prompt plays while the objects pop up with a 0.1 second stagger. The last
            // object's tween completion advances the stage, so the timing follows the animation
            // and not the audio.
            play(buildBoardAudio());
            boards.execute((board, index, count) -> {
                board.setVisible(true);
                playSound("button_pop_up1");
                BaseTween tween = board.slideInFrom(getWorldHeight() + 300, 0.5f)
                    .ease(aurelienribon.tweenengine.equations.Back.INOUT);
                if (index == count - 1) {
                    tween.setCallback((type, source) -> {
                        next();
                    });
                }
            }, 0.1f);
        }

    }

    private class ResetBoards extends GameStage {

        @Override
        public void enter() {
            // Objects become touchable only now, after every pop-up has finished.
            boards.apply(Entity::enable);
        }

    }

    private class SlideInNumberBoards extends GameStage {

        @Override
        public void enter() {
            numberBoards.execute((board, index, count) -> {
                board.setVisible(true);
                // Only the last board's slide-in completion advances, which moves to
                // ResetNumberBoards and makes the choices tappable.
                board.slideIn(new Runnable[]{
                    () -> {
                        if (index == count - 1) {
                            next();
                        }
                    }
                });
                playSound("object_slide_in");
            }, 0.15f);
            // Idle hints are enabled only after the question audio ends.
            playThen(buildWordAudio(), () -> enableHint());
        }

    }

    private class ResetNumberBoards extends GameStage {

        @Override
        public void enter() {
            numberBoards.apply(Entity::enable);
        }

    }

    private class DrawBookStep extends GameStage {

        @Override
        public void enter() {
            AudioSequence sequence = new AudioSequence();
            // The sequence starts with the skip media from shouldShowSkip, then holds two counting
            // passes and the teaching line.
            sequence.add(shouldShowSkip());
            RandomUtil.shuffle(new Integer[]{1, 2, 3, 4});
            // First pass: each number in turn, with the last one in MODE_TEXT_2. After each number
            // finishes, a red frame and its label are placed over the object placed at that
            // position in order.
            for (int i = 1; i <= boardCount; i++) {
                MediaHandle audio;
                if (i == boardCount) {
                    audio = new NumberMusicBuilder(i).setMode(NumberMusicBuilder.MODE_TEXT_2).build(game);
                } else {
                    audio = new NumberMusicBuilder(i).build(game);
                }
                final int number = i;
                audio.setListener(new MediaListener2() {

                    @Override
                    public void onEvent(MediaAction source) {
                        Vector2 position = placedBoards.get(number - 1).getCenterPosition();
                        // frames cycle through four styles
                        int index = number % 4 != 0 ? number % 4 : 4 ;
                        Entity frame = new SpriteEntity(asset.getImage("frame_red_" + (index)));
                        frame.setCenterPosition(position);
                        addEntity(frame);
                        Entity label = new SpriteEntity(asset.getImage("label_" + number));
                        label.setCenterPosition(position);
                        addEntity(label);
                        playSound("drawbook_correct");
                        // The listener is cleared after its first completion so the overlay is
                        // added only once.
                        audio.setListener((MediaListener2) null);
                    }

                });
                sequence.add(audio);
            }
            // Second pass: the spoken number words, each adding a white frame and label over the
            // same objects.
            for (int i = 1; i <= boardCount; i++) {
                MediaHandle audio = asset.getVoice(String.valueOf(i), new String[] {
                    "aienglish/voice/word/number"
                });
                final int number = i;
                audio.setListener(new MediaListener2() {

                    @Override
                    public void onEvent(MediaAction source) {
                        Vector2 position = placedBoards.get(number - 1).getCenterPosition();
                        // Uses the same four-style cycle as the red frames, so each object keeps
                        // matching frame numbers.
                        int index = number % 4 != 0 ? number % 4 : 4 ;
                        SpriteEntity frame = new SpriteEntity(asset.getImage("frame_white_" + (index)));
                        frame.setCenterPosition(position);
                        frame.getColor().mul(com.badlogic.gdx.graphics.Color.WHITE);
                        addEntity(frame);
                        Entity label = new SpriteEntity(asset.getImage("label_" + number));
                        label.setCenterPosition(position);
                        addEntity(label);
                        playSound("drawbook_correct");
                        // Cleared for the same reason as in the first pass.
                        audio.setListener((MediaListener2) null);
                    }

                });
                sequence.add(audio);
            }
            sequence.add(buildTeachSequence());
            // The stage advances only after both counting passes and the teaching line have
            // played.
            playThen(sequence, new Runnable() {

                @Override
                public void run() {
                    next();
                }

            });
        }

    }

    private MediaAction buildWordAudio() {
        // For "grass", the question fills its arg1-s slot with "grass_stickers". Other categories
        // use the plain "a" instruction.
        if (category.equals("grass")) {
            return instructionBuilder("a").withParams(new VoiceParams()
                .put("arg1-s", "grass_stickers"))
                .build(getVoiceContext());
        } else {
            return getInstruction("a");
        }
    }

    private MediaAction buildBoardAudio() {
        // The prompt gets the same "grass_stickers" substitution as the question audio.
        if (category.equals("grass")) {
            return promptBuilder().withParams(new VoiceParams()
                .put("arg1-s", "grass_stickers"))
                .build(getVoiceContext());
        } else {
            return getPromptVoice();
        }
    }

    private MediaAction buildTeachSequence() {
        AudioSequence sequence = new AudioSequence();
        // Teaching line: the fixed teach voice, then the count as a word, then the plural noun.
        // With count 6 and "crayon", this is the teach voice, the grammar tool's word for 6, and
        // the plural of "crayon". "grass" uses "grass_stickers" in place of the plural.
        sequence.add(asset.getVoice("math.put.box.teach", new String[]{"aienglish/voice/instruction/game"}));
        sequence.add(new WordMusicBuilder(AppContext.grammarTool.wordFor(boardCount)).build(game));
        if (category.equals("grass")) {
            sequence.add(new WordMusicBuilder("grass_stickers").build(game));
        } else {
            sequence.add(new WordMusicBuilder(Grammar.toPlural(category)).build(game));
        }
        return sequence;
    }

}
