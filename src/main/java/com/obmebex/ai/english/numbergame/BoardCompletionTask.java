/*
 * Second step of a wrong board's exit. After the board's emphasis animation, it plays the
 * out-animation and hands the level and board on to LastBoardCheckTask.
 */
package com.obmebex.ai.english.numbergame;

import com.obmebex.ai.english.widget.NumberBoard;

class BoardCompletionTask implements Runnable {

    final NumberBoardLevel level;
    final NumberBoard board;

    BoardCompletionTask(NumberBoardLevel level, NumberBoard board) {

        this.level = level;
        this.board = board;
    }

    @Override
    public void run() {
        board.playOut(new Runnable[]{new LastBoardCheckTask(this)});
    }
}
