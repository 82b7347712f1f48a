/*
 * Guides a learner through saying a word: the intro prompt plays, the speech entity listens, and
 * after each failed try a retry prompt and the word prompt play before it listens again, up to
 * MAX_TRIES tries; then the caller's callback runs, whatever the outcome. The prompts are hooks
 * with voice defaults (the word's clip, the asset's retry voice). A disabled checker listens once
 * without prompts.
 */
package com.obmebex.ai.english.asr;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;

public class PronunciationChecker {

    public static final int MAX_TRIES = 3;

    protected final BaseAiEnglishWorld<?, ?> world;

    protected final AsrEntity asrEntity;

    private int tries;

    // Whether the last failed try heard nothing
    private boolean lastNoInput;

    public PronunciationChecker(BaseAiEnglishWorld<?, ?> world, AsrEntity asrEntity) {
        this.world = world;
        this.asrEntity = asrEntity;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Asks for the word at the target entity, then runs done.
     */
    public void check(final String word, Entity target, final Runnable done) {
        if (target != null) {
            asrEntity.setTargets(new Entity[]{target});
        }
        tries = 0;
        lastNoInput = false;
        if (!isEnabled()) {
            listen(word, 1, done);
            return;
        }
        playIntroAudio(word, new Runnable() {
            @Override
            public void run() {
                listen(word, MAX_TRIES, done);
            }
        });
    }

    private void listen(final String word, final int maxTries, final Runnable done) {
        asrEntity.setOnSuccess(new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                finish(done);
            }
        });
        asrEntity.setOnFailure(new AsrCallback() {
            @Override
            public void onResult(AsrResult result) {
                if (++tries >= maxTries) {
                    finish(done);
                    return;
                }
                final Runnable again = new Runnable() {
                    @Override
                    public void run() {
                        listen(word, maxTries, done);
                    }
                };
                boolean noInputAgain = result != null && result.isNoInput() && lastNoInput;
                lastNoInput = result != null && result.isNoInput();
                if (noInputAgain) {
                    onNoInputAgain(word, again);
                    return;
                }
                onRecognitionFailed(word, result, new Runnable() {
                    @Override
                    public void run() {
                        onRepeatPrompt(word, again);
                    }
                });
            }
        });
        asrEntity.listen(word);
    }

    private static void finish(Runnable done) {
        if (done != null) {
            done.run();
        }
    }

    /**
     * The prompt before the first try; the word's own clip by default.
     */
    public void playIntroAudio(String word, Runnable finished) {
        onFirstPrompt(word, finished);
    }

    /**
     * The prompt before the first try (playIntroAudio): the word's own clip by default.
     */
    public void onFirstPrompt(String key, Runnable callback) {
        play(world.getVoice(key), callback);
    }

    /**
     * After a failed try (heard nothing, or not the word): the encouragement (playPrompt).
     */
    public void onRecognitionFailed(String key, AsrResult asrResult, Runnable callback) {
        playPrompt(key, callback);
    }

    /**
     * Before a retry, after the encouragement: the word again (playWordAudio).
     */
    public void onRepeatPrompt(String key, Runnable callback) {
        playWordAudio(key, callback);
    }

    /**
     * A second try in a row heard nothing: the encouragement and the word, before the next try.
     */
    public void onNoInputAgain(final String key, final Runnable callback) {
        playPrompt(key, new Runnable() {
            @Override
            public void run() {
                playWordAudio(key, callback);
            }
        });
    }

    /**
     * The word again before a retry.
     */
    public void playWordAudio(String word, Runnable finished) {
        play(world.getVoice(word), finished);
    }

    /**
     * The encouragement after a failed try; the asset's retry voice by default.
     */
    public void playPrompt(String word, Runnable finished) {
        play(((BaseAiEnglishAsset) world.getAsset()).retryVoice(), finished);
    }

    private void play(MediaAction voice, Runnable finished) {
        if (voice == null) {
            finish(finished);
            return;
        }
        world.playMedia(voice, finished);
    }


    /**
     * Checks the learner's saying of the word, shown on the target (check); then done runs.
     */
    public void evaluate(String word, Entity target, Runnable done) {
        check(word, target, done);
    }
    /** Asks for the word at the target entity, then runs done (check). */
    public void checkPronunciation(String word, Entity target, Runnable done) {
        check(word, target, done);
    }
}
