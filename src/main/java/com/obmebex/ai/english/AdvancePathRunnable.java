/*
 * Ends one tracePaths run: it clears pathBusy so that new calls are accepted and moves pathIndex
 * to the next path.
 */
package com.obmebex.ai.english;

class AdvancePathRunnable implements Runnable {

    AdvancePathRunnable(PathStepRunnable outer){
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.world.pathBusy = false;
        outer.world.pathIndex++;
    }

    final PathStepRunnable outer;
}
