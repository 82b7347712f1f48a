/*
 * Lays out one card per word of the category selected in the test menu, three to a row, each a
 * "board1" tile with the word on it; tapping a card says the word.
 */
package com.obmebex.ai.english.game.test.wordcard.list;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.test.BaseTestWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.TableLayout;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.text.label.LabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each word of the category selected in the test menu becomes one tappable card; no other state is
 * kept between the cards.
 */
public class TestWordcardListWorld extends BaseTestWorld<TestWordcardListGame, TestWordcardListAsset> {

    public TestWordcardListWorld(TestWordcardListAsset asset) {
        super(asset);
    }

    /**
     * The cards follow the order of CategoryUtil.getWords for the category held by
     * GameConfigManager, and every card uses the same "board1" region, so they differ only in
     * their word.
     */
    @Override
    protected Entity isNotTvLaunch() {
        List<WordCard> cards = new ArrayList<WordCard>();
        for (String word : CategoryUtil.getWords(GameConfigManager.getInstance().getCategory())) {
            cards.add(new WordCard(asset.getRegion("board1"), word));
        }
        // Three cards to a row: seven words, for example, fill rows of 3, 3 and 1.
        TableLayout layout = new TableLayout(cards, 3, 60f, 60f);
        layout.setMarginTop(30f);
        layout.setLayoutGravity(Entity.CENTER);
        return layout;
    }

    private class WordCard extends SpriteEntity {

        private final TextEntity label;

        WordCard(TextureRegion region, final String word) {
            super(region);
            // The font labelSmallFont comes from BaseTestWorld, so the label looks like the other
            // test menu labels.
            label = new LabelEntity(word, labelSmallFont);
            // The listener keeps the final word of this card, so each card says only its own word.
            addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    playWord(word);
                }
            });
        }

        @Override
        public void drawSelf(Batch batch) {
            super.drawSelf(batch);
            // The label is centred again on every draw, so it stays in the middle of the card
            // wherever the layout moves it.
            label.setAlignedX(getCenterX());
            label.setAlignedY(getCenterY());
            label.draw(batch);
        }
    }
}
