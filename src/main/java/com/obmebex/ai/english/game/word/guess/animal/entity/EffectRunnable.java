/*
 * Runs after that delay. For a correct answer it sets the card to level 2, plays the groove
 * animal's "effect2" animation and hands off to IdleAnimationListener; a wrong answer does nothing
 * here.
 */
package com.obmebex.ai.english.game.word.guess.animal.entity;

class EffectRunnable implements Runnable
{
	public EffectRunnable( DelayedAnimationListener delayedAnimationListener )
	{
		this.listener = delayedAnimationListener;
	}

	final DelayedAnimationListener listener;

	@Override
	public void run( )
	{
		// 正确有特效
		if ( listener.correct )
		{
			listener.animal.setLevel( 2 );
			listener.groove.mAnimalEntity.switchAnimation( "effect2" );
			listener.groove.mAnimalEntity.play( );
			listener.groove.mAnimalEntity.setAnimationListener( new IdleAnimationListener( this ) );
		}
	}

}
