/*
 * Told when the biscuit of a round has been handed to the boy.
 */
package com.obmebex.ai.english.game.object.select.biscuit.callback;

public interface BiscuitCompleteListener {

    void onComplete();
}
