/*
 * Wraps WaitForMatchStep as a Condition that is true once allMatched finds every Actor matched;
 * the world hands it to waitUntil to end the matching stage.
 */
package com.obmebex.ai.english.game.object.sort.split2;

import com.obmebex.gdx.condition.Condition;

public final class CompletionCondition implements Condition {
    private final ObjectSortSplit2World.WaitForMatchStep step;

    public CompletionCondition(ObjectSortSplit2World.WaitForMatchStep step) { this.step = step; }

    @Override
    public final boolean value() {
        return step.allMatched();
    }
}
