/*
 * The dialog that ends a rhythm or snake round: it shows the rank reached (S, A, B, C, D, E or F)
 * among all ranks and the score. The round sets both before showing it; hosts list its files with
 * their own (getAssetEntries) so it opens without loading.
 */
package com.obmebex.ai.english.ui.dialog.ranking;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;
import com.obmebex.gdx.jade.AssetEntry;

import java.util.List;

public class UiDialogRankingGame extends AiEnglishDialogGame<UiDialogRankingWorld, UiDialogRankingAsset> {

    public static final String[] RANKS = {"S", "A", "B", "C", "D", "E", "F"};

    private static UiDialogRankingGame instance;

    private int score;
    private String rank = RANKS[RANKS.length - 1];

    public static UiDialogRankingGame getInstance() {
        if (instance == null) {
            instance = new UiDialogRankingGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank() {
        return rank;
    }

    public List<AssetEntry> getAssetEntries() {
        return getAsset().getGameAssets();
    }
}
