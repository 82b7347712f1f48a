/*
 * The app's shared voice player, kept in GameContext.voicePlayer beside the other
 * shared voice tools.
 */
package com.obmebex.ai.english.voice.core;

public class VoicePlayer {
}
