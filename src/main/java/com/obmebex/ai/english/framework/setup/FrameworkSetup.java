/*
 * Sets up the framework's shared tools in GameContext once the lesson data is ready: the grammar
 * tool, the voice engine and the other voice and entity helpers. Tools that are already set are
 * kept.
 */
package com.obmebex.ai.english.framework.setup;

import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.framework.entity.EntityHelper;
import com.obmebex.ai.english.grammar.GrammarTool;
import com.obmebex.ai.english.voice.core.VoiceEngine;
import com.obmebex.ai.english.voice.core.VoiceHelper;
import com.obmebex.ai.english.voice.core.VoicePlayer;
import com.obmebex.ai.english.voice.core.VoiceRecorder;
import com.obmebex.ai.english.voice.core.VoiceSettings;

public final class FrameworkSetup {

    private FrameworkSetup() {
    }

    public static void run() {
        if (GameContext.grammarTool == null) {
            GameContext.grammarTool = new GrammarTool();
        }
        if (GameContext.voiceEngine == null) {
            GameContext.voiceEngine = new VoiceEngine();
        }
        if (GameContext.entityHelper == null) {
            GameContext.entityHelper = new EntityHelper();
        }
        if (GameContext.voiceHelper == null) {
            GameContext.voiceHelper = new VoiceHelper();
        }
        if (GameContext.voicePlayer == null) {
            GameContext.voicePlayer = new VoicePlayer();
        }
        if (GameContext.voiceRecorder == null) {
            GameContext.voiceRecorder = new VoiceRecorder();
        }
        if (GameContext.voiceSettings == null) {
            GameContext.voiceSettings = new VoiceSettings();
        }
    }
}
