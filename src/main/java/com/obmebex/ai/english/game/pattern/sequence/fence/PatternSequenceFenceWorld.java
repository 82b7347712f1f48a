/*
 * Runs the fence pattern game: fifteen nails in a row, whose boards alternate between the game's
 * two kinds (nail i takes kind i % 2). Nine nails start with their board; six are free, three of
 * each kind, and their boards wait below. The child drags each board onto a free nail of its kind
 * (the board itself judges the drop and is nailed there); the sixth board nailed completes the
 * fence, and the game ends.
 */
package com.obmebex.ai.english.game.pattern.sequence.fence;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.sequence.fence.entity.PatternSequenceFenceEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternSequenceFenceWorld extends BaseAiEnglishGameWorld<PatternSequenceFenceGame, PatternSequenceFenceAsset> {

    public static final int NAILS = 15;
    public static final int FREE_OF_A_KIND = 3;

    /** The nails of the fence, in a row; state 0 is free, 1 has its board. */
    public final SpineAnimationEntity[] nails = new SpineAnimationEntity[NAILS];

    /** The words of the two kinds of board. */
    public List<String> words;

    /** The boards nailed so far. */
    public int placedCount;

    /** Whether the idle hint may show (a board put right stops it). */
    public boolean hintEnabled;

    /** The boards the child may drag. */
    public final List<PatternSequenceFenceEntity> boards = new ArrayList<>();

    public PatternSequenceFenceWorld(PatternSequenceFenceAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        words = Arrays.asList(game.getWords());
        placedCount = 0;
        hintEnabled = true;
        boards.clear();

        // Three free nails of each kind, the others nailed from the start
        List<Integer> even = new ArrayList<>();
        List<Integer> odd = new ArrayList<>();
        for (int i = 0; i < NAILS; i++) {
            nails[i] = (SpineAnimationEntity) findEntity("nail_" + (i + 1));
            (i % 2 == 0 ? even : odd).add(i);
        }
        RandomUtil.shuffle(even);
        RandomUtil.shuffle(odd);
        List<Integer> free = new ArrayList<>(even.subList(0, FREE_OF_A_KIND));
        free.addAll(odd.subList(0, FREE_OF_A_KIND));
        for (int i = 0; i < NAILS; i++) {
            boolean isFree = free.contains(i);
            nails[i].setState(isFree ? 0 : 1);
            nails[i].playMain(isFree ? "idle" : "idle2", true);
        }

        List<Integer> kinds = new ArrayList<>();
        for (int i = 0; i < FREE_OF_A_KIND * 2; i++) {
            kinds.add(i % 2);
        }
        RandomUtil.shuffle(kinds);
        for (int i = 0; i < kinds.size(); i++) {
            SpineAnimationEntity place = (SpineAnimationEntity) findEntity("board_" + (i + 1));
            place.setSkin("kind" + kinds.get(i));
            PatternSequenceFenceEntity board = new PatternSequenceFenceEntity(place, kinds.get(i));
            board.setTag(new SpineAnimationEntity(asset.getSpine("nail_effect")));
            boards.add(board);
        }
    }

    /** A board put right counts its word as answered. */
    public void addWord(String word) {
        recordWord(word);
    }

    /** The fence is whole and its exit has played (complete): the game finishes. */
    @Override
    public void onEnd() {
        finish();
    }

    /** What the boards' voices are played for: the game. */
    public JadeGame<?, ?> getAudioContext() {
        return game;
    }

    @Override
    protected void triggerIdleHint() {
        if (!hintEnabled) {
            return;
        }
        for (PatternSequenceFenceEntity board : boards) {
            if (!board.isEnabled()) {
                continue;
            }
            for (int i = 0; i < NAILS; i++) {
                if (nails[i].getState() == 0 && i % 2 == board.getId()) {
                    showHintLine(board.getAnchorPosition(), nails[i].getAnchorPosition());
                    return;
                }
            }
        }
    }
}
