/*
 * The coin instruction clip the finish dialog played for a lesson, saved so that later lessons
 * pick the clips used least.
 */
package com.obmebex.ai.english.ui.ui.game.finish.data;

public class CoinInstructionInfo {

    public String instructionId;

    public CoinInstructionInfo() {
    }

    public CoinInstructionInfo(String instructionId) {
        this.instructionId = instructionId;
    }
}
