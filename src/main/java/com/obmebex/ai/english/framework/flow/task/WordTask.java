/*
 * Flow step that reads the game's words: each run of it says the next word of the game (the first
 * after the last), then finishes after the given seconds, so the next step waits for the word.
 */
package com.obmebex.ai.english.framework.flow.task;

import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.gdx.jade.JadeGame;

import java.util.HashMap;
import java.util.Map;

public class WordTask extends SoundTask {

    // The index of the word said last, per game
    private static final Map<JadeGame<?, ?>, Integer> lastWord = new HashMap<>();

    private final JadeGame<?, ?> game;

    private final float duration;

    public WordTask(JadeGame<?, ?> game, float duration) {
        this.game = game;
        this.duration = duration;
    }

    @Override
    public void execute() {
        String[] words = game.getWords();
        if (words.length > 0) {
            Integer last = lastWord.get(game);
            int index = last == null ? 0 : (last + 1) % words.length;
            lastWord.put(game, index);
            new WordMusicBuilder(words[index]).play(game);
        }
        runAfterDelay(this::finish, duration);
    }
}
