/*
 * Stand-in for the configuration of the com.konovalov.vad voice activity detection library (not
 * served here): the sample rate, the frame size in samples and the aggressiveness mode, set through
 * a builder.
 */
package com.konovalov.vad;

public class VadConfig {

    public enum SampleRate {
        SAMPLE_RATE_16K(16000);

        private final int value;

        SampleRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum FrameSize {
        FRAME_SIZE_160(160);

        private final int value;

        FrameSize(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** How readily sound counts as speech: NORMAL accepts the most, VERY_AGGRESSIVE the least. */
    public enum Mode {
        NORMAL, LOW_BITRATE, AGGRESSIVE, VERY_AGGRESSIVE
    }

    private final SampleRate sampleRate;
    private final FrameSize frameSize;
    private final Mode mode;

    private VadConfig(Builder builder) {
        this.sampleRate = builder.sampleRate;
        this.frameSize = builder.frameSize;
        this.mode = builder.mode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public SampleRate getSampleRate() {
        return sampleRate;
    }

    public FrameSize getFrameSize() {
        return frameSize;
    }

    public Mode getMode() {
        return mode;
    }

    public static class Builder {
        private SampleRate sampleRate = SampleRate.SAMPLE_RATE_16K;
        private FrameSize frameSize = FrameSize.FRAME_SIZE_160;
        private Mode mode = Mode.NORMAL;

        public Builder setSampleRate(SampleRate sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setFrameSize(FrameSize frameSize) {
            this.frameSize = frameSize;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public VadConfig build() {
            return new VadConfig(this);
        }
    }
}
