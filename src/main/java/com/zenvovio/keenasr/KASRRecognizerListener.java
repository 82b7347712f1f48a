/*
 * Receives the recognizer's results: partial ones while listening goes on, and the final one when
 * listening stops. Registered with KASRRecognizer.addListener.
 */
package com.zenvovio.keenasr;

public interface KASRRecognizerListener {

    void onPartialResult(KASRRecognizer recognizer, KASRResult result);

    void onFinalResult(KASRRecognizer recognizer, KASRResult result);
}
