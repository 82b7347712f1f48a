/*
 * A groove is a slot with one expected answer, a door animation and an animal animation that can
 * be hidden. Animal cards mark it settled and write their name into mCurrentAnswer. When the door
 * effect plays, any spine event from it starts the answer animation. The chain then continues
 * through DelayedAnimationListener, EffectRunnable and IdleAnimationListener, which read mWorld
 * and mAnimalEntity directly. setEntities must be called before showAnimal or playDoorEffect.
 */
package com.obmebex.ai.english.game.word.guess.animal.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.word.guess.animal.WordGuessAnimalGame;
import com.obmebex.ai.english.game.word.guess.animal.WordGuessAnimalWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;

public class WordGuessAnimalGrooveEntity extends SpriteEntity
{
	/**
	 * Value stored while no card occupies the groove. It must differ from every real answer so
	 * that handleDrop never matches it.
	 */
	public static final String CURRENT_ANSWER_BLANK = "current_answer_blank";

	private String mAnswer;

	/**
	 * True while a card occupies the groove or is moving into it; both drag-end searches skip
	 * settled grooves.
	 */
	private boolean mIsSettle;

	private Vector2 mSettlePosition;

	private String mCurrentAnswer;

	private int mId;

	public SpineAnimationEntity mAnimalEntity;

	private SpineAnimationEntity mDoorEntity;

	WordGuessAnimalWorld mWorld;

	public WordGuessAnimalGrooveEntity( SpriteEntity spriteEntity, String answer, int id )
	{
		super( spriteEntity );
		mWorld = WordGuessAnimalGame.getInstance( ).getWorld( );
		mWorld.addEntity( spriteEntity );
		mWorld.register( this );
		mAnswer = answer;

		mCurrentAnswer = CURRENT_ANSWER_BLANK;
		mId = id;
		this.setVisibility( 1 );
	}

	/**
	 * 动物上移并缩小
	 */
	private void playBounce( )
	{
		Timeline timeline = Timeline.createParallel( );
		timeline.push( Tween.to( mAnimalEntity, EntityAccessor.Y, 0.25f ).target( mAnimalEntity.getY( ) + 20 ).ease( Linear.INOUT ) );
		timeline.push( Tween.to( mAnimalEntity, EntityAccessor.SCALE, 0.25f ).target( 0.0f ) );
		// The completion callback makes the animal visible and unlocks the world, which releases
		// the lock taken by the door's reveal methods.
		timeline.start( mWorld.getTweenManager( ) ).setCallback( new TweenCallback( )
		{

			@Override
			public void onEvent( int type, BaseTween<?> source )
			{
				mAnimalEntity.setVisibility( 1 );
				mWorld.unlock( );
			}

		} );
	}

	public void showAnimal( )
	{

		mWorld.playSound( "window33" );
		mDoorEntity.setAnimation( "effect_2", false );
		// "effect_2" runs at a tenth of normal speed. Its listener removes itself on completion,
		// so later animations on the door do not trigger it.
		mDoorEntity.setTimeScale( 0.1f );
		mDoorEntity.setAnimationListener( new AnimationListener( )
		{

			@Override
			public void onComplete( AnimationEntity animation )
			{
				mDoorEntity.setAnimationListener( (AnimationListener) null );
				mDoorEntity.setTimeScale( 1.0f );
			}
		} );
		mDoorEntity.play( );
		playBounce( );
	}

	public String getAnswer( )
	{
		return mAnswer;
	}

	public String getCurrentAnswer( )
	{
		return mCurrentAnswer;
	}

	public SpineAnimationEntity getDoorEntity( )
	{
		return mDoorEntity;
	}

	public int getGrooveId( )
	{
		return mId;
	}

	public boolean isSettle( )
	{
		return mIsSettle;
	}

	public Vector2 getSettlePosition( )
	{
		return mSettlePosition;
	}

	public void setSettle( boolean isSettle )
	{
		mIsSettle = isSettle;
	}

	public void setCurrentAnswer( String answer )
	{
		mCurrentAnswer = answer;
	}

	private void playAnswerAnimation( WordGuessAnimalEntity entity, boolean isCorrect )
	{
		// The animal is hidden and shrunk before the timeline runs. The callback carries the
		// correctness flag and the card into the delayed effect step.
		mAnimalEntity.setVisibility( 0 );
		mAnimalEntity.setUniformScale( 0.1f );
		Timeline.createParallel( ).push( Tween.to( mAnimalEntity, EntityAccessor.Y, 0.25f ).target( mAnimalEntity.getY( ) - 20 ).ease( Linear.INOUT ) ).push(
				Tween.to( mAnimalEntity, EntityAccessor.SCALE, 0.25f ).target( 0.18f ) ).start( mWorld.getTweenManager( ) )
				.setCallback( new DelayedAnimationListener( this, isCorrect, entity ) );
	}

	public void setSettlePosition( Vector2 settlePosition )
	{
		this.mSettlePosition = settlePosition;
	}

	public void setEntities( SpineAnimationEntity doorEntity, SpineAnimationEntity animalEntity )
	{
		mDoorEntity = doorEntity;
		mAnimalEntity = animalEntity;
	}

	public void playDoorEffect( final WordGuessAnimalEntity entity, final boolean isCorrect )
	{
		mWorld.playSound( "window33" );
		mDoorEntity.setAnimation( "effect_1", false );
		mDoorEntity.play( );
		// Every event fired by the "effect_1" animation starts the answer animation. When a door
		// tap triggers it, entity is null and isCorrect is false.
		mDoorEntity.setEventListener( new AnimationEventListener( )
		{
			@Override
			public void onEvent( AnimationEntity animation, String event, String value )
			{
				playAnswerAnimation( entity, isCorrect );
			}
		} );

	}

}
