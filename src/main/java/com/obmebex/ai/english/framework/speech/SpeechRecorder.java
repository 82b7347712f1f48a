/*
 * Notes a word the learner has just spoken, among the speaking results.
 */
package com.obmebex.ai.english.framework.speech;

import com.obmebex.ai.english.framework.record.ResultStore;

public final class SpeechRecorder {

    private SpeechRecorder() {
    }

    public static void record(String word) {
        ResultStore.addItem(word);
    }
}
