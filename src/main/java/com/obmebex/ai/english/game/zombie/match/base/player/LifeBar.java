/*
 * The player's lives on the life panel: the panel's picture is drawn over it as far as the lives
 * left reach (all lives: the whole panel).
 */
package com.obmebex.ai.english.game.zombie.match.base.player;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.common.match.core.model.life.LifeCounter;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class LifeBar extends Entity {

    private final SpriteEntity panel;
    private final LifeCounter counter;
    private int shownLives;

    public LifeBar(SpriteEntity panel, LifeCounter counter) {
        this.panel = panel;
        this.counter = counter;
        // One above the panel's z-order, so the cut picture is drawn over the panel.
        setZOrder(panel.getZOrder() + 1);
        refresh();
    }

    public int getShownLives() {
        return shownLives;
    }

    /**
     * Lives are read only here and cached in shownLives, so this has to be called again after the
     * counter changes for the bar and drawSelf to follow.
     */
    public void refresh() {
        // A negative count is clamped to 0, so the width never goes below zero.
        shownLives = Math.max(0, counter.getLives());
        setPosition(panel.getX(), panel.getY());
        // Width scales with the lives left: a 300-wide panel with 3 initial lives and 2 left gives
        // 300 * 2 / 3 = 200.
        setSize(panel.getWidth() * shownLives / counter.getInitialLives(), panel.getHeight());
    }

    @Override
    public void drawSelf(Batch batch) {
        TextureRegion region = panel.getRegion();
        if (region == null || shownLives == 0) {
            return;
        }
        // Keeps the left part of the picture: a 150-pixel region with 1 of 3 lives gives 150 * 1 /
        // 3 = 50 pixels.
        TextureRegion part = new TextureRegion(region, 0, 0,
                region.getRegionWidth() * shownLives / counter.getInitialLives(), region.getRegionHeight());
        batch.draw(part, getX(), getY(), getWidth(), getHeight());
    }
}
