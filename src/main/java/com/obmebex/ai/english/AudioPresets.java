/*
 * The shared voice reactions and cues under the name the fence game uses; the same ones as
 * AiEffects.
 */
package com.obmebex.ai.english;

public class AudioPresets extends AiEffects {
}
