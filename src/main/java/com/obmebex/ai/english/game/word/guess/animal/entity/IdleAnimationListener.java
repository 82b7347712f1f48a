/*
 * When the correct-answer effect finishes, this resets the groove's animal to a looping "idle"
 * animation. It then signals the world through onAnimalReady.
 */
package com.obmebex.ai.english.game.word.guess.animal.entity;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;

class IdleAnimationListener implements AnimationListener
{
	final EffectRunnable effect;

	IdleAnimationListener( EffectRunnable delayedAnimationListener )
	{
		this.effect = delayedAnimationListener;
	}

	@Override
	public void onComplete( AnimationEntity animation )
	{

		effect.listener.groove.mAnimalEntity.resetAnimation( );
		effect.listener.groove.mAnimalEntity.setAnimation( "idle", true );
		effect.listener.groove.mAnimalEntity.play( );
		effect.listener.groove.mWorld.onAnimalReady( );

	}
}
