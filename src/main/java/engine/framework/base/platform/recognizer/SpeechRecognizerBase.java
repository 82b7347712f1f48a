/*
 * A recognizer that listens to the device's microphone for one utterance and passes it when the
 * child spoke: prepare checks the microphone permission for the phrases to come, startListening
 * records 16 kHz mono audio in 100 ms frames and asks isSpeech (the subclass's judge) about each
 * frame with its level (RMS, 0 to 1). The utterance ends after 0.8 s of quiet that follows speech,
 * or after 10 s; then the callback hears, on the game thread, a passed result for the first phrase
 * (what was said is not transcribed) when at least 0.3 s was speech, and no input otherwise.
 * stopListening ends the recording without a result.
 */
package engine.framework.base.platform.recognizer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.AsrResult;

import engine.framework.base.context.GameContext;
import engine.framework.base.platform.PermissionHelper;
import engine.framework.base.platform.speech.PhrasesCallback;
import engine.framework.base.platform.speech.RecognitionCallback;

public abstract class SpeechRecognizerBase {

    public static final int SAMPLE_RATE = 16000;
    public static final int FRAME_SAMPLES = 1600;

    private static final float FRAME_SECONDS = FRAME_SAMPLES / (float) SAMPLE_RATE;
    private static final float END_SILENCE = 0.8f;
    private static final float MIN_SPEECH = 0.3f;
    private static final float MAX_LISTEN = 10f;

    protected String[] phrases = new String[0];

    private volatile Thread capture;

    public void prepare(String[] phrases, PhrasesCallback phrasesCallback) {
        this.phrases = phrases != null ? phrases.clone() : new String[0];
        GameContext.permissions.request(new int[]{PermissionHelper.RECORD_AUDIO}, new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                phrasesCallback.onSuccess();
            }

            @Override
            public void onDenied() {
                phrasesCallback.onError(new AsrException("The microphone may not be used"));
            }
        });
    }

    public void startListening(RecognitionCallback recognitionCallback) {
        stopListening();
        Thread thread = new Thread(() -> listen(recognitionCallback), "speech-capture");
        thread.setDaemon(true);
        synchronized (this) {
            capture = thread;
        }
        thread.start();
    }

    public void stopListening() {
        synchronized (this) {
            capture = null;
        }
    }

    // Whether the calling capture thread is still the one listening
    private boolean isCurrent() {
        return capture == Thread.currentThread();
    }

    /**
     * Whether a frame of samples is speech; decibelFS is the frame's RMS level from 0 to 1.
     */
    protected abstract boolean isSpeech(short[] buffer, float decibelFS);

    private void listen(RecognitionCallback recognitionCallback) {
        int minimum = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minimum, FRAME_SAMPLES * 2));
        } catch (RuntimeException e) {
            finish(recognitionCallback, AsrResult.NONE);
            return;
        }
        float speech = 0;
        float quiet = 0;
        float total = 0;
        try {
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                finish(recognitionCallback, AsrResult.NONE);
                return;
            }
            record.startRecording();
            short[] frame = new short[FRAME_SAMPLES];
            while (isCurrent() && total < MAX_LISTEN && !(speech >= MIN_SPEECH && quiet >= END_SILENCE)) {
                int read = readFrame(record, frame);
                if (read < 0) {
                    break;
                }
                total += FRAME_SECONDS;
                if (isSpeech(frame, levelOf(frame, read))) {
                    speech += FRAME_SECONDS;
                    quiet = 0;
                } else {
                    quiet += FRAME_SECONDS;
                }
            }
        } finally {
            if (record.getState() == AudioRecord.STATE_INITIALIZED && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop();
            }
            record.release();
        }
        String phrase = phrases.length > 0 ? phrases[0] : null;
        finish(recognitionCallback, speech >= MIN_SPEECH ? new AsrResult(phrase, null, Math.min(1, speech / Math.max(total, FRAME_SECONDS)), true) : AsrResult.NONE);
    }

    // Fills the frame; the number of samples read, or -1 when the recording failed
    private static int readFrame(AudioRecord record, short[] frame) {
        int filled = 0;
        while (filled < frame.length) {
            int read = record.read(frame, filled, frame.length - filled);
            if (read <= 0) {
                return filled > 0 ? filled : -1;
            }
            filled += read;
        }
        return filled;
    }

    private static float levelOf(short[] frame, int length) {
        if (length <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (double) frame[i] * frame[i];
        }
        return (float) (Math.sqrt(sum / length) / 32768.0);
    }

    // Reports the end of the utterance, unless listening was stopped or started anew meanwhile
    private void finish(RecognitionCallback recognitionCallback, AsrResult result) {
        synchronized (this) {
            if (!isCurrent()) {
                return;
            }
            capture = null;
        }
        Gdx.app.postRunnable(() -> recognitionCallback.onResult(result));
    }

}
