/*
 * The shared voice reactions and cues under the name some games use; the same ones as AiEffects.
 */
package com.obmebex.ai.english;

public class VoiceCues extends AiEffects {
}
