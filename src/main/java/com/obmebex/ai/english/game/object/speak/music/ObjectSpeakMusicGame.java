/*
 * The music game: things fall towards four chairs in time with a song; a tap on the chair under
 * a falling thing (or saying its word) catches it, and the learner then says the words. Its first
 * argument is the level, the others the four words. One shared instance; its type is
 * object.speak.music.
 */
package com.obmebex.ai.english.game.object.speak.music;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSpeakMusicGame extends BaseAiEnglishGameGame<ObjectSpeakMusicWorld, ObjectSpeakMusicAsset> {

    private static ObjectSpeakMusicGame instance;

    public static ObjectSpeakMusicGame getInstance() {
        if (instance == null) {
            instance = new ObjectSpeakMusicGame();
        }
        return instance;
    }
}
