/*
 * Runs after a wrong board's out-animation. It ends the level only when that board is the last
 * element of otherBoards, so completion is triggered once.
 */
package com.obmebex.ai.english.numbergame;

class LastBoardCheckTask implements Runnable {

    final BoardCompletionTask completion;

    LastBoardCheckTask(BoardCompletionTask completion) {
        this.completion = completion;
    }

    @Override
    public void run() {

        if (completion.board == completion.level.otherBoards.last()) {
            completion.level.onSequenceComplete();
        }
    }
}
