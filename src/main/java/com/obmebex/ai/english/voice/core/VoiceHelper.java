/*
 * The app's shared speech helper, kept in GameContext.voiceHelper beside the other
 * shared voice tools.
 */
package com.obmebex.ai.english.voice.core;

public class VoiceHelper {
}
