/*
 * On TV, the confirm key's selection made visible: the focused entity swells a little and back;
 * the action ends when it is back at its size.
 */
package com.obmebex.ai.english.game.math.puzzle.symmetry;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.tv.manager.RoundTVIM;

import engine.framework.base.action.Action;

public class TvSelectAction extends Action {

    private final RoundTVIM tvManager;

    public TvSelectAction(RoundTVIM tvManager) {
        this.tvManager = tvManager;
    }

    @Override
    public void execute() {
        Entity focused = tvManager.getFocusedEntity();
        if (focused == null || focused.getTweenManager() == null) {
            complete();
            return;
        }
        float scale = focused.getScale();
        Timeline.createSequence()
                .push(Tween.to(focused, EntityAccessor.SCALE, 0.1f).target(scale * 1.1f))
                .push(Tween.to(focused, EntityAccessor.SCALE, 0.1f).target(scale))
                .setCallback((type, source) -> complete())
                .start(focused.getTweenManager());
    }
}
