/*
 * A recognizer without a voice activity detector, for devices and runs where none can be had: a
 * frame of the microphone counts as speech when its level reaches SPEECH_LEVEL. Its results only
 * tell that the child made a sound, so reports mark them as mock results.
 */
package engine.framework.base.service.asr;

import engine.framework.base.platform.recognizer.SpeechRecognizerBase;

public class MockSpeechRecognizer extends SpeechRecognizerBase {

    /** The RMS level (0 to 1) from which a frame counts as speech. */
    public static final float SPEECH_LEVEL = 0.1f;

    @Override
    protected boolean isSpeech(short[] buffer, float decibelFS) {
        return decibelFS >= SPEECH_LEVEL;
    }
}
