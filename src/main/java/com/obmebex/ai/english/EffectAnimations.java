/*
 * The shared effect animations under the name some games use; the same effects as AnimationNames.
 */
package com.obmebex.ai.english;

public class EffectAnimations extends AnimationNames {
}
