/*
 * Stand-in for the com.konovalov.vad voice activity detector (not served here; the real one wraps
 * a native WebRTC detector). This replacement judges the 16-bit samples it is handed by energy and
 * zero-crossing rate: the buffer is cut into frames of the configured size, a frame is voiced when
 * its level stands far enough above the tracked noise floor (farther in the more aggressive modes)
 * and its zero-crossing rate lies in the range of voice, and the buffer is speech when enough of
 * its frames are voiced. start resets the noise floor.
 */
package com.konovalov.vad;

public class Vad {

    // 最低有效电平(dBFS)与噪声底的初值
    private static final double MIN_LEVEL_DB = -50;
    private static final double INITIAL_NOISE_DB = -60;

    private final VadConfig config;
    private double noiseFloorDb = INITIAL_NOISE_DB;

    public Vad(VadConfig config) {
        this.config = config;
    }

    public void start() {
        noiseFloorDb = INITIAL_NOISE_DB;
    }

    public void stop() {
        // Nothing to release: the detector holds no native state or audio
    }

    public boolean isSpeech(short[] audio) {
        int frame = config.getFrameSize().getValue();
        int frames = 0;
        int voiced = 0;
        for (int start = 0; start + frame <= audio.length || (frames == 0 && start < audio.length); start += frame) {
            int end = Math.min(audio.length, start + frame);
            frames++;
            if (isVoiced(audio, start, end)) {
                voiced++;
            }
        }
        return frames > 0 && voiced >= Math.ceil(frames * voicedShare());
    }

    private boolean isVoiced(short[] audio, int start, int end) {
        double sum = 0;
        int crossings = 0;
        for (int i = start; i < end; i++) {
            double s = audio[i] / 32768.0;
            sum += s * s;
            if (i > start && (audio[i] >= 0) != (audio[i - 1] >= 0)) {
                crossings++;
            }
        }
        int n = end - start;
        double rms = Math.sqrt(sum / n);
        double levelDb = rms > 0 ? 20 * Math.log10(rms) : -120;
        // Crossings per second; voice mostly lies between about 50 and 3000.
        double zcr = crossings * (double) config.getSampleRate().getValue() / n;

        boolean loud = levelDb > MIN_LEVEL_DB && levelDb > noiseFloorDb + margin();
        if (!loud) {
            // Quiet frames teach the noise floor; it follows drops at once and rises slowly.
            noiseFloorDb = levelDb < noiseFloorDb ? levelDb : noiseFloorDb + 0.05 * (levelDb - noiseFloorDb);
        }
        return loud && zcr >= 50 && zcr <= 3000;
    }

    // How far above the noise floor (dB) a voiced frame must be.
    private double margin() {
        switch (config.getMode()) {
            case LOW_BITRATE:
                return 9;
            case AGGRESSIVE:
                return 12;
            case VERY_AGGRESSIVE:
                return 15;
            default:
                return 6;
        }
    }

    // Share of voiced frames that makes a buffer speech.
    private double voicedShare() {
        switch (config.getMode()) {
            case AGGRESSIVE:
                return 0.4;
            case VERY_AGGRESSIVE:
                return 0.5;
            default:
                return 0.3;
        }
    }
}
