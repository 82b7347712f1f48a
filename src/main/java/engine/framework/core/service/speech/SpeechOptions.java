/*
 * How a speech recognition round judges what it hears: a prefix spoken before each word (such as
 * "it's a"), the confidence a heard phrase needs to pass, and how long to listen.
 */
package engine.framework.core.service.speech;

public class SpeechOptions {

    private final String prefix;
    private final float threshold;
    private final float timeout;

    /** No prefix, confidence 0.5, five seconds of listening. */
    public SpeechOptions() {
        this("", 0.5F, 5F);
    }

    public SpeechOptions(String prefix, float threshold, float timeout) {
        this.prefix = prefix != null ? prefix : "";
        this.threshold = threshold;
        this.timeout = timeout;
    }

    public String getPrefix() {
        return prefix;
    }

    public float getThreshold() {
        return threshold;
    }

    /** Seconds to listen before the round ends with what was heard so far. */
    public float getTimeout() {
        return timeout;
    }
}
