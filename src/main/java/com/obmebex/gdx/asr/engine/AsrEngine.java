/*
 * Speech recognition over the KeenASR recognizer: prepares a decoding graph for the phrases to
 * listen for, listens once, and hands back the final text and confidence on the render thread.
 * The recognizer is usable only after the platform has initialized it with its bundle; where its
 * native library is missing the engine reports itself unavailable. It judges what was heard with
 * the app's word tables (GameContext.speech): similar words that count as the word, and weights
 * that make a word easier to pass.
 */
package com.obmebex.gdx.asr.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.AsrResult;
import com.zenvovio.keenasr.KASRDecodingGraph;
import com.zenvovio.keenasr.KASRRecognizer;
import com.zenvovio.keenasr.KASRRecognizerListener;
import com.zenvovio.keenasr.KASRResult;

import engine.framework.base.context.GameContext;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AsrEngine {

    public static final AsrEngine DEFAULT = new AsrEngine();

    /** Receives what was heard when listening ends. */
    public interface Listener {
        void onHeard(String text, float confidence);
    }

    private boolean linkFailed;
    private KASRRecognizerListener current;
    private Timer.Task stopTask;

    private KASRRecognizer recognizer() {
        if (linkFailed) {
            return null;
        }
        try {
            return KASRRecognizer.sharedInstance();
        } catch (LinkageError e) {
            // The native library is not there: no recognition on this device.
            linkFailed = true;
            return null;
        }
    }

    public boolean isAvailable() {
        return recognizer() != null;
    }

    /** Loads a decoding graph for the phrases, building it the first time. */
    public void prepare(String[] phrases) throws AsrException {
        KASRRecognizer recognizer = recognizer();
        if (recognizer == null) {
            throw new AsrException("speech recognizer is not available");
        }
        String[] sorted = phrases.clone();
        Arrays.sort(sorted);
        String name = "phrases-" + Integer.toHexString(Arrays.hashCode(sorted));
        if (!KASRDecodingGraph.decodingGraphWithNameExists(name, recognizer)
                && !KASRDecodingGraph.createDecodingGraphFromSentences(sorted, recognizer, name)) {
            throw new AsrException("cannot build decoding graph " + name);
        }
        if (!recognizer.prepareForListeningWithCustomDecodingGraphWithName(name)) {
            throw new AsrException("cannot load decoding graph " + name);
        }
    }

    /** Listens until the recognizer hears the end of speech or timeout seconds pass. */
    public void listen(float timeout, final Listener listener) throws AsrException {
        final KASRRecognizer recognizer = recognizer();
        if (recognizer == null) {
            throw new AsrException("speech recognizer is not available");
        }
        stop();
        final boolean earlierPending = current != null;
        KASRRecognizerListener once = new KASRRecognizerListener() {
            private boolean skipEarlier = earlierPending;

            @Override
            public void onPartialResult(KASRRecognizer r, KASRResult result) {
                // Only the final result is judged.
            }

            @Override
            public void onFinalResult(KASRRecognizer r, final KASRResult result) {
                if (skipEarlier) {
                    // The earlier session's final result; its own listener reports it.
                    skipEarlier = false;
                    return;
                }
                r.removeListener(this);
                if (current == this) {
                    current = null;
                }
                final String text = result != null ? result.getCleanText() : "";
                final float confidence = result != null ? result.getConfidence() : 0;
                Gdx.app.postRunnable(() -> listener.onHeard(text, confidence));
            }
        };
        current = once;
        recognizer.addListener(once);
        if (!recognizer.startListening()) {
            recognizer.removeListener(once);
            current = null;
            throw new AsrException("cannot start listening");
        }
        stopTask = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                if (current != null) {
                    recognizer.stopListening();
                }
            }
        }, timeout);
    }

    /** Stops listening; the final result still arrives. */
    public void stop() {
        if (stopTask != null) {
            stopTask.cancel();
            stopTask = null;
        }
        KASRRecognizer recognizer = recognizer();
        if (current != null && recognizer != null) {
            recognizer.stopListening();
        }
    }

    /** Whether the heard text is the phrase, or the phrase with its word said as a similar word. */
    public boolean matches(String phrase, String heard) {
        String expected = AsrResult.normalize(phrase);
        String got = AsrResult.normalize(heard);
        if (expected.equals(got)) {
            return true;
        }
        for (Map.Entry<String, List<String>> entry : GameContext.speech.getSimilarWords().entrySet()) {
            String word = AsrResult.normalize(entry.getKey());
            if (word.isEmpty() || !(" " + expected + " ").contains(" " + word + " ")) {
                continue;
            }
            for (String similar : entry.getValue()) {
                String alternative = (" " + expected + " ").replace(" " + word + " ", " " + AsrResult.normalize(similar) + " ").trim();
                if (alternative.equals(got)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The weight of the phrase's heaviest word; 1 when none has a weight. */
    public float getWeight(String phrase) {
        float weight = 1F;
        for (String word : AsrResult.normalize(phrase).split(" ")) {
            weight = Math.max(weight, GameContext.speech.getWeight(word));
        }
        return Math.max(weight, GameContext.speech.getWeight(phrase));
    }
}
