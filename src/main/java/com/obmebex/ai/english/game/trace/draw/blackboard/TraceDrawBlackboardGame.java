/*
 * The blackboard tracing screen for one word, opened over a lesson. One shared instance; its type
 * is trace.draw.blackboard.
 */
package com.obmebex.ai.english.game.trace.draw.blackboard;

import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionGame;

public class TraceDrawBlackboardGame extends BaseAiEnglishIntroductionGame<TraceDrawBlackboardWorld, TraceDrawBlackboardAsset> {

    private static TraceDrawBlackboardGame instance;

    public static TraceDrawBlackboardGame getInstance() {
        if (instance == null) {
            instance = new TraceDrawBlackboardGame();
        }
        return instance;
    }
}
