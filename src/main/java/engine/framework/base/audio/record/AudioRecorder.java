/*
 * A microphone recorder on libGDX's audio recorder: start reads mono 16-bit samples on a thread of
 * its own until stop; getRecording gives the PCM bytes of the last recording (empty before one).
 * A start while recording ends the running recording first.
 */
package engine.framework.base.audio.record;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.wav.WavUtils;

import engine.framework.base.audio.Recorder;

import java.io.ByteArrayOutputStream;

public class AudioRecorder implements Recorder {

    public static final int SAMPLE_RATE = 16000;

    private static final int CHUNK = 256;

    private volatile boolean recording;
    private Thread thread;
    private byte[] recorded = new byte[0];

    @Override
    public synchronized void start(final Listener listener) {
        stop();
        recording = true;
        thread = new Thread(() -> {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            com.badlogic.gdx.audio.AudioRecorder device = null;
            try {
                device = Gdx.audio.newAudioRecorder(SAMPLE_RATE, true);
                short[] samples = new short[CHUNK];
                // A read waits for its samples, as a device's does
                while (recording) {
                    device.read(samples, 0, CHUNK);
                    buffer.write(WavUtils.toBytes(samples), 0, CHUNK * 2);
                }
            } catch (RuntimeException e) {
                AppLog.error("AudioRecorder", e);
            } finally {
                if (device != null) {
                    device.dispose();
                }
            }
            recorded = buffer.toByteArray();
            if (listener != null) {
                listener.onRecorded(recorded);
            }
        }, "AudioRecorder");
        thread.start();
    }

    @Override
    public synchronized void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public byte[] getRecording() {
        return recorded;
    }
}
