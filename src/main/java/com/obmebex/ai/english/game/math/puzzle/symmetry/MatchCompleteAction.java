/*
 * The pause after the last piece is matched: it lasts until no piece of the stage's world moves
 * any more (the last snap has landed), then a short beat, before the picture is completed; a
 * second at most, as looping tweens (the hint hand) never end.
 */
package com.obmebex.ai.english.game.math.puzzle.symmetry;

import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.action.Action;

public class MatchCompleteAction extends Action {

    private static final float BEAT = 0.3f;
    private static final float LONGEST = 1f;

    private final GameStage stage;
    private float settled;
    private float waited;

    public MatchCompleteAction(GameStage stage) {
        this.stage = stage;
    }

    @Override
    public void execute() {
        settled = 0;
        waited = 0;
    }

    @Override
    protected void onUpdate(float delta) {
        boolean moving = stage.getWorld() != null
                && stage.getWorld().getEntityTweenManager().getRunningTweensCount() > 0;
        settled = moving ? 0 : settled + delta;
        waited += delta;
        if (settled >= BEAT || waited >= LONGEST) {
            complete();
        }
    }
}
