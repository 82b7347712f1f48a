/*
 * Records sound from the microphone: start begins a recording (the listener, when given, hears
 * when it ends), stop ends it, and getRecording gives its 16-bit PCM bytes.
 */
package engine.framework.base.audio;

public interface Recorder {

    /** Told when a recording has ended, with its PCM bytes. */
    interface Listener {
        void onRecorded(byte[] pcm);
    }

    void start(Listener listener);

    void stop();

    byte[] getRecording();
}
