/*
 * A wait condition that turns true once the world is no longer playing a voice; CameraCallback's
 * sequence polls it.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.gdx.condition.Condition;

public final class CameraCondition implements Condition {

    private final CameraCallback action;

    public CameraCondition(CameraCallback action) {
        this.action = action;
    }

    @Override
    public final boolean value() {
        return this.action.isWorldActive();
    }

}
