/*
 * The listening race. Each round the word of the round is spoken and both sides get five cards,
 * that word among them. The first side whose pick is the word scores and wins the round; a wrong
 * pick costs that side a point and its pick is undone. After the last word the side with more
 * points wins (both on a draw).
 */
package com.obmebex.ai.english.game.family.listen.race;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.ai.english.game.family.listen.race.board.FamilyListenRaceBoardLayer;
import com.obmebex.ai.english.game.family.listen.race.entity.FamilyListenRaceBoard;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyListenRaceWorld extends FamilyGameBaseWorld<FamilyListenRaceGame, FamilyListenRaceAsset> {

    public static final String PARENT = "parent";

    public static final String CHILD = "child";

    public static final int BOARD_COUNT = 5;

    /**
     * How far a card lies from its place, towards the side's edge.
     */
    public static final float SIDE_OFFSET = 20;

    /**
     * Seconds between the end of a round and the next one.
     */
    public static final float ROUND_DELAY = 1.5f;

    /**
     * The words of the round (one: the spoken word).
     */
    public final List<String> answers = new ArrayList<>();

    public int roundIndex;

    private FamilyListenRaceBoardLayer parentLayer;

    private FamilyListenRaceBoardLayer childLayer;

    private final List<String> parentNames = new ArrayList<>();

    private final List<String> childNames = new ArrayList<>();

    public FamilyListenRaceWorld(FamilyListenRaceAsset data) {
        super(data);
    }

    @Override
    public void init() {
        super.init();
        parentLayer = new FamilyListenRaceBoardLayer(PARENT, positions("pos_l"), parentNames);
        childLayer = new FamilyListenRaceBoardLayer(CHILD, positions("pos_r"), childNames);
    }

    private Vector2[] positions(String prefix) {
        Vector2[] positions = new Vector2[BOARD_COUNT];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = findEntity(prefix + (i + 1)).getAnchorPosition();
        }
        return positions;
    }

    public float getSideOffset() {
        return SIDE_OFFSET;
    }

    public FamilyListenRaceBoardLayer getLayer(String side) {
        return PARENT.equals(side) ? parentLayer : childLayer;
    }

    @Override
    protected void startRoundAfterIntro() {
        String word = game.getWords()[roundIndex];
        answers.clear();
        answers.add(word);
        List<String> words = game.getCategoryWords();
        deal(parentLayer, parentNames, words);
        deal(childLayer, childNames, words);
        playMedia(new WordMusicBuilder(word).build(game));
    }

    // The layer's cards: the round's words and others of the category
    private void deal(FamilyListenRaceBoardLayer layer, List<String> names, List<String> words) {
        names.clear();
        names.addAll(CollectionUtil.pickRandom(words, BOARD_COUNT, answers));
        layer.createBoards();
    }

    /**
     * A side has picked as many cards as the round has words: a right pick wins the round, a
     * wrong one costs a point and is undone.
     */
    public void checkAnswers() {
        if (!playing) {
            return;
        }
        for (FamilyListenRaceBoardLayer layer : new FamilyListenRaceBoardLayer[]{parentLayer, childLayer}) {
            List<String> picked = layer.getSelectedNames();
            if (picked.size() != answers.size()) {
                continue;
            }
            boolean right = picked.containsAll(answers);
            for (FamilyListenRaceBoard board : layer.getSelectedBoards()) {
                board.showResult(right);
            }
            if (right) {
                layer.incrementScore();
                endRound();
                return;
            }
            layer.decrementScore();
            for (FamilyListenRaceBoard board : layer.getSelectedBoards()) {
                getTweenManager().killTarget(board);
                Tween.to(board, EntityAccessor.SCALE, 0.1f).target(1f).start(getTweenManager());
            }
            layer.getSelectedBoards().clear();
            picked.clear();
        }
    }

    private void endRound() {
        playing = false;
        parentLayer.resetBoards();
        childLayer.resetBoards();
        parentLayer.disappearUnselectedBoards();
        childLayer.disappearUnselectedBoards();
        runLater(new Runnable() {
            @Override
            public void run() {
                parentLayer.disappearSelectedBoards();
                childLayer.disappearSelectedBoards();
                if (roundIndex < game.getWords().length - 1) {
                    roundIndex++;
                    startRound();
                } else if (parentLayer.getScore() > childLayer.getScore()) {
                    showWinners(new String[]{PARENT});
                } else if (parentLayer.getScore() < childLayer.getScore()) {
                    showWinners(new String[]{CHILD});
                } else {
                    showWinners(new String[]{PARENT, CHILD});
                }
            }
        }, ROUND_DELAY);
    }
}
