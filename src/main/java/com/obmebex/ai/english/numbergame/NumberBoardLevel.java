/*
 * Runs a counting round: it shows a row of numbered boards, one of which holds the answer, and
 * waits for the player to tap that board. The answer is either passed in directly or taken as the
 * number of entities; those entities can also be counted by tapping, through the inherited circle
 * sequence. start builds the boards hidden and reveals them in turn, and only after the last one
 * has played in does it enable input and attach listeners. A correct tap removes the circles and
 * sends the wrong boards off. The out-animation of the last wrong board ends the level through
 * BoardCompletionTask and LastBoardCheckTask.
 */
package com.obmebex.ai.english.numbergame;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.widget.NumberBoard;
import com.obmebex.ai.english.widget.NumberCircle;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.Predicate;
import engine.framework.base.input.tap.TapListener;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.entity.effect.RotateEffect;

import java.util.Arrays;
import java.util.List;

public class NumberBoardLevel<T extends Entity> extends CircleSequence<T> {

    public static final String PURPLE_STYLE = "purple";
    public static final String NORMAL_STYLE = "normal";
    public static final int DEFAULT_COUNT = 3;

    private static final float LEFT_OFFSET = 250;
    private static final float BOARD_SPREAD = 950;
    private static final int Z_ORDER = 101;
    private int answer;
    private int count;
    /**
     * Preset numbers to show on boards besides the answer. It is empty by default, so prepare then
     * requests only the answer.
     */
    private Integer[] answers = {};
    private String style = NORMAL_STYLE;

    private EntityList<NumberBoard> boards;
    private float offsetX;
    private float offsetY;
    /**
     * Package-visible so that LastBoardCheckTask can compare against its last element. It holds
     * every board except answerBoard.
     */
    EntityList<NumberBoard> otherBoards;
    private NumberBoard answerBoard;

    public NumberBoardLevel(JadeWorld world, int answer) {
        this(world, DEFAULT_COUNT, answer);
    }

    public NumberBoardLevel(JadeWorld world, T... entities) {
        this(world, DEFAULT_COUNT, entities);
    }

    @SafeVarargs
    public NumberBoardLevel(JadeWorld world, int count, T... entities) {
        this(world, count, Arrays.asList(entities));
    }

    public NumberBoardLevel(JadeWorld world, List<T> entities) {
        this(world, DEFAULT_COUNT, entities);
    }

    public NumberBoardLevel(JadeWorld world, int count, List<T> entities) {
        super(world, entities);
        this.count = count;
    }

    /**
     * Used when there are no entities. The inherited varargs constructor gets an empty array, so
     * entities is an empty list, not null, and prepare skips the circle setup.
     */
    public NumberBoardLevel(JadeWorld world, int count, int answer) {
        super(world);
        this.answer = answer;
        this.count = count;
    }

    public NumberBoardLevel setAnswers(Integer... answers) {
        this.answers = answers;
        return this;
    }

    /**
     * Replaces the inherited 0.5 s delay. The runnable is first queued with stage.post, and when
     * that runs it is scheduled 0.3 s later.
     */
    @Override
    public void runAfterDelay(Runnable runnable) {
        stage.post(new Runnable() {
            @Override
            public void run() {
                stage.runDelayed(runnable, 0.3f);
            }
        });
    }

    @Override
    protected void prepare() {
        if (this.entities != null && this.entities.size() > 0) {
            // When entities are present, the answer is their count.
            answer = entities.size();
        }

        // the answer plus up to count - 1 preset numbers
        Integer[] specifiedAnswers = ArrayUtils.concat(new Integer[][]{
                ArrayUtils.takeExcluding(answers, count - 1, new Integer[]{answer}),
                {answer}
        });

        // Cuts the list back to count numbers, passing the answer so that takeIncluding is asked
        // to keep it.
        if (specifiedAnswers.length > count) {
            specifiedAnswers = ArrayUtils.takeIncluding(specifiedAnswers, count, new Integer[]{answer});
        }

        List<Integer> allNumbers = CollectionUtil.range(1, 9);
        List<Integer> answerNumbers = CollectionUtil.pickRandom(allNumbers, count, specifiedAnswers);

        RandomUtil.shuffle(answerNumbers);

        boards = new EntityList<>();

        for (int i = 0; i < count; i++) {
            NumberBoard board = new NumberBoard(stage, answerNumbers.get(i), style);
            // Boards are spaced evenly from x = 250 to x = 950, relative to the view. With count 3
            // the step is (950 − 250) / 2 = 350, giving 250, 600 and 950, each shifted by offsetX.
            // All boards sit at viewY + 100 + offsetY.
            board.setLocation((BOARD_SPREAD - LEFT_OFFSET) / (count - 1) * i + LEFT_OFFSET + stage.getViewX() + offsetX, stage.getViewY() + 100 + offsetY);
            stage.add(board);
            boards.add(board);
        }
        boards.each(Entity::hide);
        boards.each(SpineAnimationEntity::setZOrder, Z_ORDER);

        List<NumberBoard> boards = this.boards.filter(new Predicate<NumberBoard>() {
            @Override
            public boolean test(NumberBoard item) {
                return item.getNumber() == answer;
            }
        });

        // The first board whose number equals answer; every other board goes into otherBoards.
        answerBoard = boards.get(0);
        otherBoards = this.boards.exclude(answerBoard);

        if (this.entities.size() > 0) {
            // only affect T elements if there are any
            super.prepare();
        }

    }

    public NumberBoard getAnswerBoard() {
        return answerBoard;
    }

    private void revealBoards() {
        // Each board plays the appear sound, becomes visible and plays in. Only the in-animation
        // callback for the last index (i == size - 1) calls playFeedback, so input and listeners
        // are added only after the final board has played in.
        boards.execute(new EntityCallback.Indexed<NumberBoard>() {
            @Override
            public void call(NumberBoard board, int i, int size) {
                SoundEffects.boardAppear.playSound(stage.getContext());
                board.setVisible(true);
                board.playIn(new Runnable[]{new Runnable() {
                    @Override
                    public void run() {
                        if (i == size - 1) {
                            playFeedback();
                        }
                    }
                }});
            }
        }, .25f);
    }

    private void playFeedback() {

        // Input is enabled only here, once all boards are shown, and finishRound disables it again
        // as its first step.
        stage.enableInput();

        for (NumberBoard board : boards) {
            // Every board gets EntityColor(1.1f). Only the wrong boards also get RotateEffect(15f)
            // and a click listener, which plays the wrong-answer sound and voice and leaves the
            // round running.
            board.addComponent(new EntityColor(1.1f));
            if (board.getNumber() == answer) {
                board.addComponent(new TapListener() {
                    @Override
                    public void onTap(Entity entity) {
                        finishRound();
                        onBoardClicked(entity, board.getNumber(), null);
                    }
                });
            } else {
                board.addComponent(new RotateEffect(15f));
                board.addComponent(new ClickListener() {
                    @Override
                    public void onClick(Entity entity, float x, float y) {
                        SoundEffects.wrongAnswer.playSound(stage.getContext());
                        VoiceCues.wrongOneAndThirteenCue.playVoice(stage.getContext());
                        onBoardClicked(entity, board.getNumber(), null);
                    }
                });
            }
        }
    }

    private void finishRound() {

        stage.disableInput();

        SoundEffects.rightAnswer.playSound(stage.getContext());
        VoiceCues.rightCues.playVoice(stage.getContext());

        // Each circle runs tweenOrigin(0f, 1f) and removes itself from the stage in the tween
        // callback. Clearing the list right away does not stop those removals, because each
        // callback holds its own circle.
        circles.eachIndexed(new EntityCallback.Indexed<NumberCircle>() {
            @Override
            public void call(NumberCircle circle, int index, int count) {
                circle.tweenOrigin(0f, 1f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        stage.remove(circle);
                    }
                });
            }
        });
        circles.clear();
        SoundEffects.boardLeave.playSound(stage.getContext());
        // Only the wrong boards leave; the answer board stays. Each wrong board plays its
        // emphasis, then its out-animation through BoardCompletionTask, and the last board in
        // otherBoards ends the level.
        for (NumberBoard board : otherBoards) {
            board.playEmphasis(new Runnable[]{new BoardCompletionTask(this, board)});
        }

    }

    /**
     * Reached from LastBoardCheckTask, not from waitUntilRevealed, which this class's start never
     * calls.
     */
    @Override
    protected void onSequenceComplete() {
        runAfterDelay(new Runnable() {
            @Override
            public void run() {
                NumberBoardLevel.this.finish();
            }
        });
    }

    @Override
    public void start() {
        prepare();
        revealBoards();
    }

    public NumberBoardLevel setStyle(String style) {
        this.style = style;
        return this;
    }

    public NumberBoardLevel setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public List<NumberBoard> getBoards() {
        return boards;
    }

    /**
     * The layer the boards' circles are drawn on (setLayer).
     */
    @Override
    public NumberBoardLevel setPhase(int phase) {
        setLayer(phase);
        return this;
    }

    /**
     * A board was tapped, after the tap's own handling: runs the click action, if any (games add
     * what follows, such as its number said aloud).
     */
    public void onBoardClicked(Entity entity, int number, Runnable clickAction) {
        if (clickAction != null) {
            clickAction.run();
        }
    }

    /**
     * The boards to choose from (getBoards).
     */
    public List<NumberBoard> getOptions() {
        return getBoards();
    }
}
