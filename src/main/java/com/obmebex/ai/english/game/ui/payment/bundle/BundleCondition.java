/*
 * A state of the bundle screen that it waits for before going on (the promotion overlay having
 * been closed); WorldConditionWrapper asks check() each frame.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

public interface BundleCondition {
    boolean check();
}
