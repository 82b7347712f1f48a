/*
 * Lays out the ranking dialog: every rank badge of the table becomes a RankEntity. The round that
 * ends builds the dialog early (preload) and sets its score and rank only when it shows it, so
 * start, when the dialog shows, dims each badge but the rank reached and spells out the score with
 * one ScoreEntity per digit, centred on the table's score position.
 */
package com.obmebex.ai.english.ui.dialog.ranking;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogWorld;
import com.obmebex.ai.english.ui.dialog.ranking.entity.RankEntity;
import com.obmebex.ai.english.ui.dialog.ranking.entity.ScoreEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UiDialogRankingWorld extends AiEnglishDialogWorld<UiDialogRankingGame, UiDialogRankingAsset> {

    public UiDialogRankingWorld(UiDialogRankingAsset asset) {
        super(asset);
    }

    private final Map<String, RankEntity> badges = new HashMap<>();
    private final List<ScoreEntity> digitEntities = new ArrayList<>();

    @Override
    public void init() {
        super.init();

        for (String rank : UiDialogRankingGame.RANKS) {
            SpriteEntity badge = getTableEntity("rank_" + rank);
            if (badge == null) {
                continue;
            }
            RankEntity rankEntity = new RankEntity(badge);
            removeEntity(badge);
            addEntity(rankEntity);
            badges.put(rank, rankEntity);
        }
    }

    @Override
    public void start() {
        super.start();

        for (Map.Entry<String, RankEntity> badge : badges.entrySet()) {
            badge.getValue().setShowDim(!badge.getKey().equals(game.getRank()));
        }

        for (ScoreEntity digit : digitEntities) {
            removeEntity(digit);
        }
        digitEntities.clear();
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
            digitEntities.add(digit);
        }
    }
}
