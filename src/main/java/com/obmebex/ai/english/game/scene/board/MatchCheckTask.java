/*
 * Bridges TV remote input to the side-light scene: when the TV input manager fires its action,
 * this passes the manager and both placeholder targets, all captured at construction, to the
 * scene's drop check.
 */
package com.obmebex.ai.english.game.scene.board;

import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.tv.manager.TVIMListener;
import com.obmebex.gdx.tv.manager.TvEntityManager;

public final class MatchCheckTask implements TVIMListener {
    private final SideLightMatchScene scene;
    private final TvEntityManager tvManager;
    private final PlaceholderEntity leftEntity;
    private final PlaceholderEntity rightEntity;

    public MatchCheckTask(SideLightMatchScene scene, TvEntityManager tvManager, PlaceholderEntity leftEntity, PlaceholderEntity rightEntity) {
        this.scene = scene;
        this.tvManager = tvManager;
        this.leftEntity = leftEntity;
        this.rightEntity = rightEntity;
    }

    @Override
    public final void onAction() {
        // The scene makes every decision here; this object holds only references.
        scene.checkDrop(tvManager, leftEntity, rightEntity);
    }
}
