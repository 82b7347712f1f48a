/*
 * The sorting game: two baskets, each for the things of one word of the game, and three things of
 * each word lying about in shuffled places. A thing dropped on its own basket flies in and its word
 * is heard; one dropped on the other basket counts as a wrong answer and slides back, as does one
 * dropped elsewhere. Once every thing is in its basket the game finishes. The idle hint drags the
 * first thing still lying about to its basket.
 */
package com.obmebex.ai.english.game.sort.drag.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.sort.drag.basket.entity.SortDragBasketBasketEntity;
import com.obmebex.ai.english.game.sort.drag.basket.entity.SortDragBasketEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortDragBasketWorld extends BaseAiEnglishGameWorld<SortDragBasketGame, SortDragBasketAsset> {

    /**
     * How many things of each word lie about.
     */
    public static final int ITEMS_PER_WORD = 3;

    private static final int PLACE_COUNT = 6;

    /**
     * The baskets, one a word; the things look for their basket here.
     */
    public final List<SortDragBasketBasketEntity> baskets = new ArrayList<>();

    private final List<SortDragBasketEntity> items = new ArrayList<>();

    public SortDragBasketWorld(SortDragBasketAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        String[] words = game.getWords();
        for (int i = 0; i < 2; i++) {
            SpriteEntity basket = findEntity("basket_" + (char) ('a' + i));
            baskets.add(new SortDragBasketBasketEntity(basket, words[i % words.length]));
        }
        List<String> names = new ArrayList<>();
        for (SortDragBasketBasketEntity basket : baskets) {
            for (int i = 0; i < ITEMS_PER_WORD; i++) {
                names.add(basket.getItemName());
            }
        }
        Collections.shuffle(names);
        for (int i = 0; i < Math.min(PLACE_COUNT, names.size()); i++) {
            String name = names.get(i);
            SpineAnimationEntity tag = new SpineAnimationEntity(asset.getSpine("item_" + name));
            tag.setName(name);
            addEntity(tag);
            tag.setCenter(findEntity("place_" + (i + 1)).getPosition());
            SpineAnimationEntity front = new SpineAnimationEntity(asset.getSpine("front"));
            SpineAnimationEntity back = new SpineAnimationEntity(asset.getSpine("back"));
            addEntity(front);
            addEntity(back);
            SortDragBasketEntity item = new SortDragBasketEntity(tag, name, front, back);
            item.setZOrder(1);
            item.init();
            item.setEnabled(false);
            items.add(item);
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        playIntro(() -> {
            for (SortDragBasketEntity item : items) {
                item.setEnabled(true);
            }
            enableHint();
        });
    }

    /**
     * The things put away count as right answers.
     */
    public void answerCorrect(String[] words) {
        reportCorrect(words);
    }

    /**
     * The things were dropped on another word's basket: a wrong answer.
     */
    public void answerWrong(String[] words) {
        reportWrong(words);
    }

    /**
     * A thing is back at its place after a drop that did not put it away: the idle hint runs
     * again.
     */
    public void restoreEntity(Entity entity) {
        entity.setEnabled(true);
        enableIdleTimer();
    }

    /**
     * Whether every thing is in its basket (the hint has nothing left to show).
     */
    public boolean createHintEntity() {
        for (SortDragBasketEntity item : items) {
            if (item.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The last thing is in: no more hints.
     */
    public void beforeComplete() {
        disableHint();
    }

    /**
     * Shows the word of a thing that went into its basket.
     */
    public void playWord(String word) {
        showWord(word);
    }

    /**
     * The game whose voices the things play.
     */
    public JadeGame getAudioContext() {
        return game;
    }

    /**
     * The exit of the play has run (complete): the game finishes.
     */
    @Override
    public void onEnd() {
        finish();
    }

    @Override
    protected void triggerIdleHint() {
        for (SortDragBasketEntity item : items) {
            if (!item.isEnabled()) {
                continue;
            }
            for (SortDragBasketBasketEntity basket : baskets) {
                if (basket.getItemName().equals(item.getItemName())) {
                    showDragHint(item, basket.getCenter());
                    return;
                }
            }
        }
    }
}
