/*
 * Wraps a door animation that, when tapped, plays the word audio for its linked groove's answer
 * and then reopens the groove to show its animal again. The world is locked while the door effect
 * runs, and the groove's bounce callback releases the lock once the animal reappears.
 * setGrooveEntity must be called before the first click, because the click handler and both reveal
 * methods go through grooveEntity.
 */
package com.obmebex.ai.english.game.word.guess.animal.entity;

import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.word.guess.animal.WordGuessAnimalGame;
import com.obmebex.ai.english.game.word.guess.animal.WordGuessAnimalWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.input.touch.ClickListener;

public class WordGuessAnimalDoorEntity extends SpineAnimationEntity
{

	private WordGuessAnimalWorld world;

	private WordGuessAnimalGrooveEntity grooveEntity;

	public WordGuessAnimalDoorEntity( SpineAnimationEntity animationEntity )
	{
		super( animationEntity );
		world = WordGuessAnimalGame.getInstance( ).getWorld( );
		world.addEntity( animationEntity );
		world.register( this );

		addListener( new ClickListener( )
		{
			@Override
			public void onClick( Entity entity )
			{
				MediaAction[ ] money = new MediaAction[ ] { new WordMusicBuilder( grooveEntity.getAnswer( ) ).build( world.getGame( ) ) };
				world.playActions( money );
				resetAndReveal( );
			}
		} );
	}

	public void revealGroove( )
	{
		grooveEntity.showAnimal( );
	}

	/**
	 * Passing null and false to playDoorEffect means the answer animation that follows has no
	 * animal card and skips the correct-answer effect. One second later showAnimal plays the door
	 * opening again.
	 */
	public void resetAndReveal( )
	{
		world.lock( );
		grooveEntity.playDoorEffect( null, false );
		world.runDelayed( new Runnable( )
		{
			@Override
			public void run( )
			{
				revealGroove( );
			}
		}, 1 );
	}

	public void scheduleDelayedReveal( float delay )
	{
		world.lock( );
		grooveEntity.playDoorEffect( null, false );
		world.runDelayed( new Runnable( )
		{

			@Override
			public void run( )
			{
				world.unlock( );
				revealGroove( );
			}
		}, delay );
	}

	public void setGrooveEntity( WordGuessAnimalGrooveEntity grooveEntity )
	{
		this.grooveEntity = grooveEntity;
	}
}
