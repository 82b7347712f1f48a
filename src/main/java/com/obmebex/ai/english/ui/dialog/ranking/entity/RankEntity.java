/*
 * Sprite entity built from an existing SpriteEntity that can draw a second sprite, made from the
 * rank_dim region, over its own image. The overlay is on from construction and is placed using the
 * entity's centre coordinates on every draw. World and asset come from the UiDialogRankingGame
 * singleton.
 */
package com.obmebex.ai.english.ui.dialog.ranking.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingAsset;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingGame;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingWorld;
import com.obmebex.gdx.entity.SpriteEntity;

public class RankEntity extends SpriteEntity {
    private UiDialogRankingGame game;
    private UiDialogRankingWorld world;
    private UiDialogRankingAsset asset;
    private boolean showDim;
    private Sprite dimSprite;

    private TextureRegion regionSelect;

    /**
     * The game singleton must already hold its asset here, because the dim region is fetched in
     * the constructor and not at draw time.
     */
    public RankEntity(SpriteEntity entity) {
        super(entity);
        this.game = UiDialogRankingGame.getInstance();
        this.world = game.getWorld();
        this.asset = game.getAsset();
        this.showDim = true;

        TextureRegion mRegionDim = asset.getRegion("rank_dim");
        dimSprite = new Sprite(mRegionDim);
    }

    @Override
    public void drawSelf(Batch batch) {
        // The base image is drawn first so the overlay lands on top of it. With showDim false,
        // only the base image is drawn.
        super.drawSelf(batch);
        if (showDim) {
            dimSprite.setCenterX(getCenterX());
            dimSprite.setCenterY(getCenterY());
            dimSprite.draw(batch);
        }
    }

    /**
     * Takes effect at the next draw and changes nothing else.
     */
    public void setShowDim(boolean dim) {
        this.showDim = dim;
    }
}
