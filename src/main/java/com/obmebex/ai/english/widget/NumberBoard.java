/*
 * A board with a number on it, which the learner taps to answer how many; its style (normal,
 * purple) is the skin it shows.
 */
package com.obmebex.ai.english.widget;

import com.obmebex.gdx.jade.JadeWorld;

public class NumberBoard extends NumberEntity {

    public static final String SKELETON = "/game/spine/shared/number_board.skel";

    public NumberBoard(JadeWorld world, int number, String style) {
        super(world, SKELETON, number);
        useSkin(style);
    }

    public void setLocation(float x, float y) {
        setPosition(x, y);
    }


    /**
     * The answer board's part of the round is over: it leaves (playOut), then the tasks run.
     */
    public void waitAnswer(Runnable... then) {
        playOut(then);
    }


    /**
     * The board's part is over: it leaves the screen.
     */
    public void clear() {
        setVisible(false);
    }
}
