/*
 * The snake game: the learner steers a snake to eat the foods of the game's words and the small
 * particles between them, against the clock. One shared instance; its type is object.snake.eat.
 */
package com.obmebex.ai.english.game.object.snake.eat;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSnakeEatGame extends BaseAiEnglishGameGame<ObjectSnakeEatWorld, ObjectSnakeEatAsset> {

    private static ObjectSnakeEatGame instance;

    public static ObjectSnakeEatGame getInstance() {
        if (instance == null) {
            instance = new ObjectSnakeEatGame();
        }
        return instance;
    }
}
