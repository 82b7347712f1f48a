/*
 * The type of the app's shared speech helper, GameContext.voiceHelper.
 * No part of the program sets or uses one, so it has no members.
 */
package com.obmebex.ai.english.voice.core;

public class VoiceHelper {
}
