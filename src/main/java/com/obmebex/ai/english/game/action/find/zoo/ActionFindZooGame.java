/*
 * The find-the-animal game: animals pop in and the child picks the one named by the first word. One
 * shared instance; its type is action.find.zoo.
 */
package com.obmebex.ai.english.game.action.find.zoo;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ActionFindZooGame extends BaseAiEnglishGameGame<ActionFindZooWorld, ActionFindZooAsset> {

    private static ActionFindZooGame instance;

    public static ActionFindZooGame getInstance() {
        if (instance == null) {
            instance = new ActionFindZooGame();
        }
        return instance;
    }

    /**
     * The words of the animals to find; the first is this round's.
     */
    public String[] getTargetNames() {
        return getWords();
    }

    /**
     * A wrong animal was picked (it counts as one more attempt).
     */
    public void recordWrong() {
        onWrongAnswer();
    }
}
