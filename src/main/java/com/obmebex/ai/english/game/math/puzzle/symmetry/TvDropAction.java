/*
 * On TV, the drop of the carried piece onto the place of a group (dest_<group>): the action lasts
 * while the piece is still held or still moving, and ends once it has landed (or gone back).
 */
package com.obmebex.ai.english.game.math.puzzle.symmetry;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tv.manager.RoundTVIM;

import engine.framework.base.action.Action;

public class TvDropAction extends Action {

    private final RoundTVIM tvManager;
    private final String group;

    public TvDropAction(RoundTVIM tvManager, String group) {
        this.tvManager = tvManager;
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public void execute() {
    }

    @Override
    protected void onUpdate(float delta) {
        if (tvManager.getHeldEntity() != null) {
            return;
        }
        Entity piece = tvManager.getFocusedEntity();
        if (piece == null || piece.getTweenManager() == null || !piece.getTweenManager().containsTarget(piece)) {
            complete();
        }
    }
}
