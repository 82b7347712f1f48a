/*
 * The app's shared voice recorder, kept in GameContext.voiceRecorder beside the other
 * shared voice tools.
 */
package com.obmebex.ai.english.voice.core;

public class VoiceRecorder {
}
