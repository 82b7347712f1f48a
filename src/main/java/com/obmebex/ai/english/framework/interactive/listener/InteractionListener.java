/*
 * The result of one interaction of the learner with an interactable: a result code that setup
 * gives when the result is made (RIGHT, WRONG or NONE for nothing hit).
 */
package com.obmebex.ai.english.framework.interactive.listener;

public class InteractionListener {

    public static final int PENDING = 0;
    public static final int RIGHT = 1;
    public static final int WRONG = 2;
    public static final int NONE = 3;

    public int resultCode;

    public InteractionListener() {
        setup();
    }

    /**
     * Gives the result code; the result is still pending by default.
     */
    public void setup() {
        resultCode = PENDING;
    }

    /**
     * The result code (PENDING, RIGHT, WRONG or NONE).
     */
    public int getResultType() {
        return resultCode;
    }
}
