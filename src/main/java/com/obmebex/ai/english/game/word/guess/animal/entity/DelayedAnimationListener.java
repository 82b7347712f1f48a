/*
 * Tween callback that runs when a groove's answer timeline ends. It waits 0.2 seconds and then
 * runs EffectRunnable, carrying the groove, the correctness flag and the animal card into that
 * step.
 */
package com.obmebex.ai.english.game.word.guess.animal.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class DelayedAnimationListener implements TweenCallback
{
	public DelayedAnimationListener( WordGuessAnimalGrooveEntity groove, boolean correct, WordGuessAnimalEntity animal )
	{
		this.groove = groove;
		this.correct = correct;
		this.animal = animal;
	}

	final WordGuessAnimalGrooveEntity groove;

	final boolean correct;

	final WordGuessAnimalEntity animal;

	@Override
	public void onEvent( int type, BaseTween<?> source )
	{
		groove.mWorld.runDelayed( new EffectRunnable( this ), 0.2f );

	}

}
