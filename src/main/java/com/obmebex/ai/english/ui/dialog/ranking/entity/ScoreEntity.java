/*
 * Shows a single digit. It loads ten texture regions named 0 to 9 from the ranking asset and swaps
 * the entity's region to the one for the requested digit. It starts on digit 0 at the given
 * aligned position and caches the current digit to skip redundant region changes.
 */
package com.obmebex.ai.english.ui.dialog.ranking.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingAsset;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingGame;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingWorld;
import com.obmebex.gdx.entity.SpriteEntity;

public class ScoreEntity extends SpriteEntity {

    private UiDialogRankingGame game;
    private UiDialogRankingWorld world;
    private UiDialogRankingAsset asset;

    private static final int JUMP_HEIGHT = 10;
    private int mNumCache;
    private TextureRegion[] regions;
    private static final int NUM_REGION = 10;

    /**
     * The empty Sprite passed to super gets its image only from setRegion below. Each regions[i]
     * is looked up by the decimal text of i, so the asset must hold regions named 0 through 9.
     */
    public ScoreEntity(Vector2 position) {
        super(new Sprite());

        this.game = UiDialogRankingGame.getInstance();
        this.world = game.getWorld();
        this.asset = game.getAsset();

        regions = new TextureRegion[NUM_REGION];
        for (int i = 0; i < NUM_REGION; i++) {
            regions[i] = asset.getRegion(String.valueOf(i));
        }

        mNumCache = 0;
        setRegion(regions[0]);
        setPositionVector(position);
    }


    /**
     * num indexes regions directly, so it must be 0 to 9. Example: after setNumber(3), a second
     * setNumber(3) does nothing. setNumber(0) right after construction also does nothing, because
     * mNumCache starts at 0.
     */
    public void setNumber(int num) {
        if (num != mNumCache) {
            setRegion(regions[num]);
            mNumCache = num;
        }
    }
}
