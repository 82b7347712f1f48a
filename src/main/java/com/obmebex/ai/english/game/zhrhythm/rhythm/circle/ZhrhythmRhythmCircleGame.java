/*
 * The circle-note rhythm song game: notes fly to the staff and are hit in time. One shared
 * instance; its type is zhrhythm.rhythm.circle.
 */
package com.obmebex.ai.english.game.zhrhythm.rhythm.circle;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ZhrhythmRhythmCircleGame extends BaseAiEnglishGameGame<ZhrhythmRhythmCircleWorld, ZhrhythmRhythmCircleAsset> {

    private static ZhrhythmRhythmCircleGame instance;

    public static ZhrhythmRhythmCircleGame getInstance() {
        if (instance == null) {
            instance = new ZhrhythmRhythmCircleGame();
        }
        return instance;
    }
}
