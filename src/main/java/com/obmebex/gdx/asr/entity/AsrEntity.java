/*
 * Runs speech recognition rounds for a world: it knows the words a game may ask for, listens for
 * one phrase at a time through its engine, judges what was heard (a match, or a similar word,
 * with enough confidence) and retries up to the round's try count. The round ends with the success
 * or the failure callback; listeners follow every step (listening, each result, the end) to show
 * and voice feedback at the target entities. Where no recognizer is available a round ends at once
 * as no input.
 */
package com.obmebex.gdx.asr.entity;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.engine.AsrEngine;
import com.obmebex.ai.english.asr.PronunciationChecker;
import com.obmebex.gdx.entity.Entity;

import app.engine.base.service.AudioPlayer;
import engine.framework.base.platform.speech.PhrasesCallback;
import engine.framework.core.service.speech.SpeechOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AsrEntity extends Entity {

    private static final String TAG = "AsrEntity";

    /** Follows the recognition rounds. */
    public interface AsrListener {
        /** Listening for the phrase starts. */
        default void onListen(AsrEntity entity, String phrase) {
        }

        /** A result for the phrase, heard or set; a round may see several. */
        default void onResult(AsrEntity entity, String phrase, AsrResult result) {
        }

        /** The round for the phrase is over. */
        default void onFinish(AsrEntity entity, String phrase) {
        }
    }

    private final List<AsrListener> asrListeners = new CopyOnWriteArrayList<>();
    private final List<String> words = new ArrayList<>();
    private SpeechOptions options = new SpeechOptions();
    private AsrEngine engine = AsrEngine.DEFAULT;
    private Entity[] targets = new Entity[0];

    private AsrCallback onSuccess;
    private AsrCallback onFailure;
    private String phrase;
    private int attempt;
    private int maxTry = 1;
    private PronunciationChecker checker;
    private final AudioPlayer player = new AudioPlayer();
    private AsrException prepareError;

    public void addListener(AsrListener listener) {
        asrListeners.add(listener);
    }

    public void setEngine(AsrEngine engine) {
        this.engine = engine;
    }

    /** The words rounds may ask for, and how to judge them (defaults when options is null). */
    public void setWords(String[] words, SpeechOptions options) {
        this.words.clear();
        if (words != null) {
            this.words.addAll(Arrays.asList(words));
        }
        this.options = options != null ? options : new SpeechOptions();
    }

    public boolean hasWord(String word) {
        return words.contains(word);
    }

    public SpeechOptions getConfig() {
        return options;
    }

    /** The words rounds may ask for. */
    public String[] getPhrases() {
        return words.toArray(new String[0]);
    }

    /** Starts a round of up to maxTry tries for the phrase, as start. */
    public void startRecognition(String phrase, int maxTry) {
        start(phrase, maxTry);
    }

    /** Prepares the engine for all words. */
    public void init() {
        prepareEngine();
    }

    private void prepareEngine() {
        prepareError = null;
        if (words.isEmpty() || !engine.isAvailable()) {
            return;
        }
        List<String> phrases = new ArrayList<>();
        for (String word : words) {
            phrases.add(options.getPrefix().isEmpty() ? word : options.getPrefix() + " " + word);
            phrases.add(word);
        }
        try {
            engine.prepare(phrases.toArray(new String[0]));
        } catch (AsrException e) {
            prepareError = e;
            Gdx.app.error(TAG, "cannot prepare recognition", e);
        }
    }

    /** The entities the feedback points at. */
    public void setTargets(Entity[] targets) {
        this.targets = targets != null ? targets : new Entity[0];
    }

    /** The entities that say the round's words (the feedback is about them), as setTargets. */
    public void setSpeakers(Entity[] speakers) {
        setTargets(speakers);
    }

    public Entity[] getTargets() {
        return targets;
    }

    /** The feedback points at the entity. */
    public void pointTo(Entity entity) {
        setTargets(new Entity[]{entity});
    }

    /** The feedback points at a point of the world. */
    public void pointAt(com.badlogic.gdx.math.Vector2 point) {
        setTargets(new Entity[]{new com.obmebex.gdx.entity.PlaceholderEntity(point)});
    }

    /** The feedback points at the first of the points (pointAt). */
    public void placeAt(com.badlogic.gdx.math.Vector2[] points) {
        pointAt(points[0]);
    }

    /** The feedback points at the entities (setTargets). */
    public void placeOn(Entity[] entities) {
        setTargets(entities);
    }

    /** The feedback points at the entities (setTargets). */
    public void showAtEntities(Entity[] entities) {
        setTargets(entities);
    }

    /** The feedback points at the first of the points (pointAt). */
    public void showAtPositions(com.badlogic.gdx.math.Vector2[] points) {
        pointAt(points[0]);
    }

    /** The handler that speaks a prompt as each listening starts (an AsrListener). */
    public void setVoiceHandler(AsrListener handler) {
        addListener(handler);
    }

    /** Adds entities to the ones the feedback points at. */
    public void addEntities(Entity[] added) {
        List<Entity> all = new ArrayList<>(Arrays.asList(targets));
        all.addAll(Arrays.asList(added));
        targets = all.toArray(new Entity[0]);
    }

    /** How many tries of the current round have failed; 0 between rounds. */
    public int getAttempt() {
        return attempt;
    }

    public void setOnSuccess(AsrCallback onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnFailure(AsrCallback onFailure) {
        this.onFailure = onFailure;
    }

    /**
     * The checker whose prompts a round plays when it is enabled: the intro before the first try
     * of start, the retry prompt and the word between tries.
     */
    public void setChecker(PronunciationChecker checker) {
        this.checker = checker;
    }

    /** Plays the prompts of the rounds, one at a time. */
    public AudioPlayer getPlayer() {
        return player;
    }

    private boolean hasPrompts() {
        return checker != null && checker.isEnabled();
    }

    /** Adds the phrases and prepares the engine for them; the callback hears whether it can listen. */
    public void prepare(String[] phrases, PhrasesCallback callback) {
        for (String phrase : phrases) {
            if (phrase != null && !hasWord(phrase)) {
                words.add(phrase);
            }
        }
        if (!engine.isAvailable()) {
            callback.onError(new AsrException("No speech recognizer"));
            return;
        }
        prepareEngine();
        if (prepareError != null) {
            callback.onError(prepareError);
            return;
        }
        callback.onSuccess();
    }

    /** Makes sure the word can be listened for, then runs ready. */
    public void prepare(String word, Runnable ready) {
        if (word != null && !hasWord(word)) {
            words.add(word);
            prepareEngine();
        }
        if (ready != null) {
            ready.run();
        }
    }

    /** Starts a round of up to maxTry tries for the word. */
    public void start(String word, int maxTry) {
        this.maxTry = Math.max(1, maxTry);
        attempt = 0;
        if (hasPrompts()) {
            this.phrase = word;
            checker.playIntroAudio(word, () -> listenIfCurrent(word));
        } else {
            listenOnce(word);
        }
    }

    /** Starts a round of one try for the phrase, without prompts. */
    public void listen(String phrase) {
        this.maxTry = 1;
        attempt = 0;
        listenOnce(phrase);
    }

    private void listenIfCurrent(String phrase) {
        if (phrase.equals(this.phrase)) {
            listenOnce(phrase);
        }
    }

    private void listenOnce(final String phrase) {
        this.phrase = phrase;
        for (AsrListener listener : asrListeners) {
            listener.onListen(this, phrase);
        }
        try {
            engine.listen(options.getTimeout(), (text, confidence) -> judge(phrase, text, confidence));
        } catch (AsrException e) {
            Gdx.app.log(TAG, e.getMessage());
            // Nothing can be heard: the round ends as no input on the next frame.
            Gdx.app.postRunnable(() -> judge(phrase, "", 0));
        }
    }

    private void judge(String phrase, String text, float confidence) {
        if (!phrase.equals(this.phrase)) {
            // A round that was finished or replaced meanwhile.
            return;
        }
        boolean match = engine.matches(phrase, text)
                || (!options.getPrefix().isEmpty() && engine.matches(options.getPrefix() + " " + phrase, text));
        boolean passed = match && confidence >= options.getThreshold() / engine.getWeight(phrase);
        AsrResult result = new AsrResult(phrase, text, confidence, passed);
        for (AsrListener listener : asrListeners) {
            listener.onResult(this, phrase, result);
        }
        if (!passed && attempt + 1 < maxTry) {
            attempt++;
            if (hasPrompts()) {
                checker.playPrompt(phrase, () -> checker.playWordAudio(phrase, () -> listenIfCurrent(phrase)));
            } else {
                listenOnce(phrase);
            }
            return;
        }
        finish(phrase);
        AsrCallback callback = passed ? onSuccess : onFailure;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /** Reports a result for the phrase without listening, then runs done. */
    public void setResult(String phrase, AsrResult result, Runnable done) {
        for (AsrListener listener : asrListeners) {
            listener.onResult(this, phrase, result);
        }
        if (done != null) {
            done.run();
        }
    }

    /** Ends the round for the phrase: stops listening and resets the tries. */
    public void finish(String phrase) {
        if (phrase != null && phrase.equals(this.phrase)) {
            engine.stop();
            this.phrase = null;
        }
        attempt = 0;
        for (AsrListener listener : asrListeners) {
            listener.onFinish(this, phrase);
        }
    }


    /**
     * The checker of the learner's pronunciation (setChecker); without one, a plain checker of the
     * world the entity is in (the word's clip, then up to three tries).
     */
    public PronunciationChecker getEvaluator() {
        if (checker == null && getOwnerWorld() instanceof com.obmebex.ai.english.BaseAiEnglishWorld) {
            return new PronunciationChecker((com.obmebex.ai.english.BaseAiEnglishWorld<?, ?>) getOwnerWorld(), this);
        }
        return checker;
    }

    /**
     * What is said to the learner before a round listens: a prefix (the round's lead-in) and the
     * content (the word or sentence asked for). A controller plays it.
     */
    public static class Prompt {
        private com.obmebex.gdx.media.MediaAction prefix;
        private com.obmebex.gdx.media.MediaAction content;

        public void setPrefix(com.obmebex.gdx.media.MediaAction prefix) {
            this.prefix = prefix;
        }

        public void setContent(com.obmebex.gdx.media.MediaAction content) {
            this.content = content;
        }

        public com.obmebex.gdx.media.MediaAction getPrefix() {
            return prefix;
        }

        public com.obmebex.gdx.media.MediaAction getContent() {
            return content;
        }

        /**
         * What is said before the round listens (the prefix).
         */
        public void setInstruction(com.obmebex.gdx.media.MediaAction instruction) {
            setPrefix(instruction);
        }
    }

    private final Prompt prompt = new Prompt();
    private AsrListener controller;

    public Prompt getPrompt() {
        return prompt;
    }

    /**
     * The listener that leads the rounds (plays the prompt as listening starts); it replaces the
     * controller set before.
     */
    public void setController(AsrListener controller) {
        if (this.controller != null) {
            asrListeners.remove(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addListener(controller);
        }
    }

    public AsrListener getController() {
        return controller;
    }

    /**
     * The listener that answers the recognized words; it replaces the one set before (as
     * setController).
     */
    public void setListener(AsrListener listener) {
        setController(listener);
    }

    /** Ends the round being listened for, if any (finish). */
    public void stopListening() {
        finish(phrase);
    }

    /**
     * The prompts a world plays around its listening (BaseAiEnglishGameWorld.listen): the first
     * before the first try, the repeat one before each further try.
     */
    public static class Prompts {
        private com.obmebex.gdx.media.MediaAction firstPrompt;
        private com.obmebex.gdx.media.MediaAction repeatPrompt;

        public void setFirstPrompt(com.obmebex.gdx.media.MediaAction firstPrompt) {
            this.firstPrompt = firstPrompt;
        }

        public void setRepeatPrompt(com.obmebex.gdx.media.MediaAction repeatPrompt) {
            this.repeatPrompt = repeatPrompt;
        }

        public com.obmebex.gdx.media.MediaAction getFirstPrompt() {
            return firstPrompt;
        }

        public com.obmebex.gdx.media.MediaAction getRepeatPrompt() {
            return repeatPrompt;
        }
    }

    private final Prompts prompts = new Prompts();

    public Prompts getPrompts() {
        return prompts;
    }

    /** Adds entities to the ones the feedback points at (addEntities). */
    public void addChildren(Entity... added) {
        addEntities(added);
    }


    /** Adds an entity to the ones the feedback points at. */
    public void addEntities(Entity added) {
        addEntities(new Entity[]{added});
    }

    /**
     * Gets recognition ready for the word, its prompt shown at the entities (setTargets).
     */
    public void setTargets(String word, Entity[] targets) {
        prepare(word, null);
        setTargets(targets);
    }

    /**
     * What the entity says before it listens (getPrompt).
     */
    public Prompt getInstructionPlayer() {
        return getPrompt();
    }

    // The entity that leads the rounds, given with addEntity
    private Entity block;

    /**
     * Gives the entity that leads the rounds; one that is an AsrListener becomes the controller.
     */
    public void addEntity(Entity entity) {
        block = entity;
        if (entity instanceof AsrListener && controller != entity) {
            setController((AsrListener) entity);
        }
    }

    public Entity getBlock() {
        return block;
    }
    /** Adds entities to the ones the feedback points at (addEntities). */
    public void attachEntities(Entity[] added) {
        addEntities(added);
    }

    /** The checker of the learner's pronunciation (getEvaluator). */
    public PronunciationChecker getRecognizer() {
        return getEvaluator();
    }
}
