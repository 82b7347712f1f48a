/*
 * Condition that is true while every paper in the given world is enabled, delegating to
 * allPapersEnabled on each check; init uses it to keep the TV placeholders disabled until then.
 */
package com.obmebex.ai.english.game.word.paint.grid;

import com.obmebex.gdx.condition.Condition;

public final class AllPapersEnabledCondition implements Condition {
    
    private final WordPaintGridWorld world;
    
    public AllPapersEnabledCondition(WordPaintGridWorld world) {
        this.world = world;
    }
    
    @Override
    public final boolean value() {
        return this.world.allPapersEnabled();
    }
}
