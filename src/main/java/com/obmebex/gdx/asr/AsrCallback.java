/*
 * Receives the outcome of a speech recognition round.
 */
package com.obmebex.gdx.asr;

public interface AsrCallback {

    void onResult(AsrResult result);
}
