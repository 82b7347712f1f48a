/*
 * A fault in the fruit train game's own use of its parts, logged where it is found.
 */
package com.obmebex.ai.english.game.object.choose.fruit.exception;

public class ObjectChooseFruitException extends RuntimeException {

    public ObjectChooseFruitException(String message) {
        super(message);
    }
}
