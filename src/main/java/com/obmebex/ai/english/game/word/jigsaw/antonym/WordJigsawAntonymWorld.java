/*
 * Runs the antonym jigsaw: each word of the round has a slot ("groove_1"...) and a piece
 * ("card_1"...) of the table; the pieces stand in shuffled order. A slot is empty (view state 1)
 * or filled (2) and describes itself as {its word, the word put in it or "default"}. When every
 * slot holds its own word the round is won; a full board with wrong pieces sends those back.
 */
package com.obmebex.ai.english.game.word.jigsaw.antonym;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.word.jigsaw.antonym.entity.WordJigsawAntonymEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordJigsawAntonymWorld extends BaseAiEnglishGameWorld<WordJigsawAntonymGame, WordJigsawAntonymAsset> {

    /** The slots, in the words' order. */
    public Entity[] grooveEntities;

    /** The words of the round. */
    public String[] cardNames;

    private final List<WordJigsawAntonymEntity> pieces = new ArrayList<>();

    /** The words put into slots, in the learner's order. */
    private final List<String> answers = new ArrayList<>();

    private int placedCount;

    public WordJigsawAntonymWorld(WordJigsawAntonymAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        cardNames = game.getWords();
        grooveEntities = new Entity[cardNames.length];
        List<String> order = new ArrayList<>(Arrays.asList(cardNames));
        RandomUtil.shuffle(order);
        pieces.clear();
        answers.clear();
        placedCount = 0;
        for (int i = 0; i < cardNames.length; i++) {
            grooveEntities[i] = findEntity("groove_" + (i + 1));
            grooveEntities[i].setViewState(1);
            grooveEntities[i].setDescription(new String[] { cardNames[i], "default" });
            String name = order.get(i);
            pieces.add(new WordJigsawAntonymEntity((SpriteEntity) findEntity("card_" + (i + 1)),
                    asset.getWordPicture(name), name));
        }
    }

    /** A piece was dropped on a slot: the idle hint starts over. */
    public void onPiecePlaced() {
        placedCount++;
        resetIdleTimer();
    }

    public void registerAnswer(String name) {
        answers.add(name);
    }

    /** Every slot is filled. */
    public boolean isAllFilled() {
        for (Entity groove : grooveEntities) {
            if (groove.getViewState() != 2) {
                return false;
            }
        }
        return true;
    }

    /** Every slot holds its own word. */
    public boolean isCompleted() {
        if (!isAllFilled()) {
            return false;
        }
        for (Entity groove : grooveEntities) {
            String[] info = (String[]) groove.getDescription();
            if (!info[0].equals(info[1])) {
                return false;
            }
        }
        return true;
    }

    /** The board is full but wrong: the wrong pieces go back to their places. */
    public void handleWrongAnswers() {
        playSound("wrong_s");
        for (WordJigsawAntonymEntity piece : pieces) {
            if (!piece.isRight()) {
                piece.reset();
            }
        }
    }

    public void showSuccess() {
        disableIdleTimer();
        playSound("success");
    }

    /** The round is won: the words go to the result and the game finishes. */
    public void finishRound() {
        setResultWords(cardNames);
        finish();
    }

    /** The number of drops on slots in this round. */
    public int getPlacedCount() {
        return placedCount;
    }
}
