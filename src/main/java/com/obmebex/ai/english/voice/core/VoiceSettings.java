/*
 * The app's shared voice settings, kept in GameContext.voiceSettings beside the other
 * shared voice tools.
 */
package com.obmebex.ai.english.voice.core;

public class VoiceSettings {
}
