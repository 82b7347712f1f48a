/*
 * Lays out the ranking dialog: every rank badge of the table becomes a RankEntity, dimmed unless it
 * is the rank reached, and the score is spelled out with one ScoreEntity per digit, centred on
 * the table's score position.
 */
package com.obmebex.ai.english.ui.dialog.ranking;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogWorld;
import com.obmebex.ai.english.ui.dialog.ranking.entity.RankEntity;
import com.obmebex.ai.english.ui.dialog.ranking.entity.ScoreEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class UiDialogRankingWorld extends AiEnglishDialogWorld<UiDialogRankingGame, UiDialogRankingAsset> {

    public UiDialogRankingWorld(UiDialogRankingAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        for (String rank : UiDialogRankingGame.RANKS) {
            SpriteEntity badge = getTableEntity("rank_" + rank);
            if (badge == null) {
                continue;
            }
            RankEntity rankEntity = new RankEntity(badge);
            rankEntity.setShowDim(!rank.equals(game.getRank()));
            removeEntity(badge);
            addEntity(rankEntity);
        }

        Entity scorePlace = getTableEntity("score");
        TextureRegion digitRegion = asset.getRegion("0");
        if (scorePlace == null || digitRegion == null) {
            return;
        }
        String digits = String.valueOf(Math.max(0, game.getScore()));
        float width = digitRegion.getRegionWidth();
        float left = scorePlace.getCenterX() - width * digits.length() / 2f + width / 2f;
        for (int i = 0; i < digits.length(); i++) {
            ScoreEntity digit = new ScoreEntity(new Vector2(left + width * i, scorePlace.getCenterY()));
            digit.setNumber(digits.charAt(i) - '0');
            addEntity(digit);
        }
    }
}
