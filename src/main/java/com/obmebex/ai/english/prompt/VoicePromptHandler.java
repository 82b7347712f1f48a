/*
 * Speaks the prompt for a word as speech recognition starts listening for it: the handler follows
 * the world's recognizer, and each time it listens for a word, playPrompt says what to say. The
 * prompts are the game's voice lines "prompt_first" for the first word and "prompt_<letter>" for
 * the later ones, voiced by the game's speaker.
 */
package com.obmebex.ai.english.prompt;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.action.VoiceAction;
import com.obmebex.gdx.asr.entity.AsrEntity;

public abstract class VoicePromptHandler implements AsrEntity.AsrListener {

    private final BaseAiEnglishGameWorld<?, ?> world;

    public VoicePromptHandler(BaseAiEnglishGameWorld<?, ?> world, AsrEntity asrEntity) {
        this.world = world;
    }

    @Override
    public void onListen(AsrEntity entity, String phrase) {
        playPrompt(phrase, () -> {
        });
    }

    /**
     * Says the prompt for the word, then runs onComplete.
     */
    public abstract void playPrompt(String word, Runnable onComplete);

    public VoiceAction getFirstPrompt() {
        return world.getVoiceAction("prompt_first");
    }

    public VoiceAction getPrompt(String letter) {
        return world.getVoiceAction("prompt_" + letter);
    }

    /**
     * The voice (speaker) the prompts are spoken in: the game's own.
     */
    public String getVoiceType() {
        return world.getGame().getAssetType();
    }

    /**
     * Plays the voice line on the world, then runs the task.
     */
    public void playVoice(VoiceAction voice, Runnable then) {
        voice.onComplete(then);
        voice.start(world.getActionManager());
    }
}
