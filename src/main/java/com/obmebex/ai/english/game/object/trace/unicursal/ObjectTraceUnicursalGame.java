/*
 * The single-stroke drawing game: the picture of the game's word is traced in one line, coloured
 * with the pencils, and named. One shared instance; its type is object.trace.unicursal.
 */
package com.obmebex.ai.english.game.object.trace.unicursal;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectTraceUnicursalGame extends BaseAiEnglishGameGame<ObjectTraceUnicursalWorld, ObjectTraceUnicursalAsset> {

    private static ObjectTraceUnicursalGame instance;

    public static ObjectTraceUnicursalGame getInstance() {
        if (instance == null) {
            instance = new ObjectTraceUnicursalGame();
        }
        return instance;
    }
}
