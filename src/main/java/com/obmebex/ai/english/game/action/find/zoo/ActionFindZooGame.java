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
}
