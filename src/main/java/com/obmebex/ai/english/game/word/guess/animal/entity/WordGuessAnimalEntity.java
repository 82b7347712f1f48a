/*
 * A draggable animal card: the player taps or drags it into one of the world's grooves, and the
 * groove's expected answer is compared with this card's name. Touch-down frees any groove the card
 * already holds, and drag-end picks a target groove. snapToGroove moves the card there, and
 * handleDrop then branches to onCorrectAnswer or returnHome. The index of the occupied groove is
 * shared between these steps through mCurrentGrooveEntityPointer. A separate spine animation is
 * kept in step with the card through bind and updateSelf.
 */
package com.obmebex.ai.english.game.word.guess.animal.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.word.guess.animal.WordGuessAnimalGame;
import com.obmebex.ai.english.game.word.guess.animal.WordGuessAnimalWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.context.GameContext;
import engine.framework.base.touch.handler.TouchListener;

public class WordGuessAnimalEntity extends LevelListEntity
{

    /**
     * Added to the z order on touch-down and subtracted again when the revert or settle tween
     * completes, so the held card draws above the others.
     */
    private static final int Z_ORDER_DRAG_EXTRA = 1000;

    /**
     * Groove index meaning the card sits in no groove; it is also the "no match" result of both
     * drag-end searches.
     */
    private static final int POINTER_DEFAULT = -1;

    private static final float DURATION_REVERT = 0.15f;

    private static final float DURATION_SETTLE = 0.2f;

    /**
     * A drag whose total displacement is under this many units counts as a tap. For deltas (3, 4)
     * the length is exactly 5, which is not under the limit, so it is handled as a drag.
     */
    static final float MINIMAL_CLICK_DISTANCE = 5f;

    private static final float BASE_SCALE = 0.1f;

    private SpineAnimationEntity mSpineAnimationEntity;

    // 根据名字获取声音
    private String mName;

    /**
     * Position the card slides back to after a wrong drop. It is taken from the wrapped entity in
     * the constructor and can be replaced through setHomePosition.
     */
    private Vector2 mPosition;

    // 避免答案重复放
    private int mCurrentGrooveEntityPointer = POINTER_DEFAULT;

    private WordGuessAnimalWorld mWorld;

    /**
     * Multiplier for the spine animation's scale, chosen once by initScale from the category
     * setting.
     */
    private float baseScale;

    public WordGuessAnimalEntity( LevelListEntity levelListEntity, SpineAnimationEntity animationEntity, String name )
    {
        super( levelListEntity );
        mWorld = WordGuessAnimalGame.getInstance( ).getWorld( );
        mWorld.addEntity( levelListEntity );
        mWorld.register( this );
        // initScale has to run before the spine scale is set below, otherwise the float field
        // would still hold its default of zero.
        initScale(); // 初始化有些图片不一样的scale

        mSpineAnimationEntity = animationEntity;

        mSpineAnimationEntity.setUniformScale( baseScale );
        mWorld.addAnimation( mSpineAnimationEntity );

        mName = name;
        // move out 时重置位置

        mPosition = levelListEntity.getPosition( );

        addTouchListener( new TouchListener( )
        {
            @Override
            public void onTouchDown( Entity entity, float x, float y )
            {
                // 按钮作响
                mWorld.playSound( "click" );
                // 高亮
                setZOrder( getZOrder( ) + Z_ORDER_DRAG_EXTRA );
                setUniformScale( 1.3f );
                // 如果点过一次, 部分清除答案
                if ( mCurrentGrooveEntityPointer != -1 )
                {
                    // 有回链更新答案
                    WordGuessAnimalGrooveEntity grooveEntity = mWorld.grooveEntities[ mCurrentGrooveEntityPointer ];
                    grooveEntity.setSettle( false );
                    grooveEntity.setCurrentAnswer( WordGuessAnimalGrooveEntity.CURRENT_ANSWER_BLANK );
                }
            }

            @Override
            public void onTouchUp( Entity entity, float x, float y )
            {
                setUniformScale( 1f );
            }
        } );

        addDragListener( new DragListener( )
        {

            @Override
            public void onDragEnd( Entity entity, float x, float y, float anchorTouchX, float anchorTouchY, float deltaX, float deltaY )
            {
                // Length of the whole drag vector, compared with MINIMAL_CLICK_DISTANCE to tell
                // taps from drags.
                float xDelta = Vector2.dst( 0, 0, deltaX, deltaY );

                // index ends as the nearest unsettled groove the card overlaps, measured anchor to
                // anchor. For example, if grooves 0 and 2 overlap at distances 30 and 12, index
                // becomes 2. freeIndex ends as the first unsettled groove in array order.
                int index = POINTER_DEFAULT;
                int freeIndex = POINTER_DEFAULT;
                float distance = Float.MAX_VALUE;
                // 遍历找出可能的结果, 可能的结果与之前相同的话
                for ( int i = 0; i < mWorld.grooveEntities.length; i++ )
                {
                    WordGuessAnimalGrooveEntity grooveEntity = mWorld.grooveEntities[ i ];
                    boolean isSettled = grooveEntity.isSettle( );
                    // 与其中一个槽碰撞
                    if ( overlaps( grooveEntity ) && !isSettled )
                    {
                        float tempDistance = getAnchorPosition( ).cpy( ).dst( grooveEntity.getAnchorPosition( ).cpy( ) );
                        if ( tempDistance < distance )
                        {
                            index = i;
                            distance = tempDistance;
                        }
                    }
                }

                // 第一个空槽, 没有则为 -1
                for ( int i = 0; i < mWorld.grooveEntities.length; i++ )
                {
                    if ( !mWorld.grooveEntities[ i ].isSettle( ) )
                    {
                        freeIndex = i;
                        break;
                    }
                }

                // 点击则放入第一个空槽
                if ( xDelta < MINIMAL_CLICK_DISTANCE && freeIndex != POINTER_DEFAULT )
                {
                    // A tap ignores where the card lies and fills the first unsettled groove.
                    snapToGroove( freeIndex );
                }
                // 换到新的槽
                else if ( index != mCurrentGrooveEntityPointer && index != POINTER_DEFAULT )
                {
                    // Dropping the card back onto the groove it held before (index equal to the
                    // pointer) is not a move, so it falls through to the wrong-answer branch and
                    // the card goes home.
                    snapToGroove( index );
                }
                // 错误
                else
                {
                    playWrongAnswer( );
                }
            }

        } );
    }

    private void initScale( )
    {
        // Cards in the "transportation" category get 0.15; every other category gets BASE_SCALE.
        String category = GameContext.settings.getString( "category" );
        if ( category.equals( "transportation" ) )
        {
            baseScale = 0.15f;
        }
        else
        {
            baseScale = BASE_SCALE;
        }

    }

    private void playWrongAnswer( )
    {
        GameContext.feedback.play( );
        mWorld.playEffect( "wrong_s" );
        // The pointer is cleared here because the previously held groove was already released on
        // touch-down. The z-order boost is removed only after the 0.15 s slide home finishes.
        mCurrentGrooveEntityPointer = -1;
        new MoveToAction( this ).setTarget( mPosition ).setDuration( DURATION_REVERT ).start( ).setCallback( new ActionCallback( )
        {
            @Override
            public void onEvent( int type, BaseTween<?> source )
            {
                setZOrder( getZOrder( ) - Z_ORDER_DRAG_EXTRA );
            }
        } );

    }

    private void snapToGroove( int grooveIndex )
    {
        // The card stays disabled through the settle tween and the answer check. returnHome
        // enables it again, but onCorrectAnswer does not.
        this.disable( );
        mWorld.playSound( "icon33" );
        // 放入新的槽
        final WordGuessAnimalGrooveEntity groove = mWorld.grooveEntities[ grooveIndex ];
        // The groove is marked settled and given mName before the tween ends, so other drags skip
        // it. handleDrop later compares this stored name with the groove's answer.
        groove.setSettle( true );
        groove.setCurrentAnswer( mName );
        Vector2 mSettlePosition = groove.getSettlePosition( );
        mCurrentGrooveEntityPointer = grooveIndex;
        // The tween targets the groove's settle position and lasts DURATION_SETTLE. Its completion
        // callback restores the z order and then judges the drop.
        Tween.to( this, EntityAccessor.XY, DURATION_SETTLE ).target( mSettlePosition.x, mSettlePosition.y ).start( mWorld.getTweenManager( ) ).setCallback( new TweenCallback( )
        {
            @Override
            public void onEvent( int i, BaseTween<?> baseTween )
            {
                setZOrder( getZOrder( ) - Z_ORDER_DRAG_EXTRA );
                handleDrop( groove );
            }
        } );
    }

    public String getAnimalName( )
    {
        return mName;
    }

    @Override
    public void updateSelf( float delta )
    {
        super.updateSelf( delta );
        mSpineAnimationEntity.updateSelf( delta );
    }

    public void setHomePosition( Vector2 position )
    {
        mPosition = position;
    }

    // 回盒子
    private void returnHome( final WordGuessAnimalGrooveEntity groove )
    {
        // 声音
        mWorld.playSounds( new String[ ] { this.mName } );
        mWorld.playEffect( "wrong_s" );
        // The door is kept disabled while the card travels home and is enabled again in the tween
        // callback.
        groove.getDoorEntity( ).disable( );
        groove.playDoorEffect( this, false );

        // After the one-second return, the callback releases the groove, resets the pointer and
        // re-enables the card and the door. The release reads mCurrentGrooveEntityPointer, so that
        // field must still hold this groove's index when the callback fires.
        Tween.to( this, EntityAccessor.XY, 1f ).target( this.mPosition.x, this.mPosition.y ).ease( Elastic.OUT ).setCallback( new TweenCallback( )
        {
            @Override
            public void onEvent( int i, BaseTween<?> baseTween )
            {
                mWorld.grooveEntities[ mCurrentGrooveEntityPointer ].setSettle( false );
                mCurrentGrooveEntityPointer = POINTER_DEFAULT;
                enable( );
                groove.getDoorEntity( ).enable( );
            }
        } ).start( mWorld.getTweenManager( ) );
        // Independently of the tween, the groove reopens after one second to show the animal that
        // the door effect hid.
        mWorld.runDelayed( new Runnable( )
        {
            @Override
            public void run( )
            {
                groove.showAnimal( );
            }
        }, 1 );

    }

    private void onCorrectAnswer( final WordGuessAnimalGrooveEntity groove )
    {
        mWorld.stopSounds( new String[ ] { mName } );
        mWorld.resetRound( );
        mWorld.playSound( "correct" );
        // The door of a correctly answered groove stays disabled.
        groove.getDoorEntity( ).setEnabled( false );
        // markAnswered runs before isRoundComplete is checked, so the answer just given counts
        // toward completion.
        mWorld.markAnswered( groove.getAnswer( ) );
        AudioSequence answerAudio = new AudioSequence( );
        answerAudio.add( mWorld.getAudio( ).getWordVoice( groove.getAnswer( ) ) );
        // The completion voice is appended only while the round is unfinished. The final correct
        // answer plays just the word voice and calls onRoundComplete one second later.
        if ( !mWorld.isRoundComplete( ) )
        {
            answerAudio.add( mWorld.getAudio( ).getCompletionVoice( ) );
        }
        mWorld.playActions( new MediaAction[ ] { answerAudio } );

        groove.playDoorEffect( this, true );
        if ( mWorld.isRoundComplete( ) )
        {
            mWorld.runDelayed( new Runnable( )
            {

                @Override
                public void run( )
                {
                    mWorld.onRoundComplete( );

                }
            }, 1 );
        }

    }

    @Override
    public void bind( Batch batch )
    {
        // Copies position, z order, alpha and scale onto the spine animation on every bind, so the
        // animation follows the card. While the card is held at scale 1.3 with the default base
        // scale, the animation is drawn at 1.3 × 0.1 = 0.13.
        super.bind( batch );
        mSpineAnimationEntity.setCenterX( getCenterX( ) );
        mSpineAnimationEntity.setCenterY( getCenterY( ) );
        mSpineAnimationEntity.setUniformScale( getAverageScale( ) * baseScale );
        mSpineAnimationEntity.setZOrder( getZOrder( ) );
        mSpineAnimationEntity.setAlpha( getAlpha( ) );
        mSpineAnimationEntity.bind( batch );
    }

    /**
     * 拖入槽,判断是否答案正确
     */
    private void handleDrop( WordGuessAnimalGrooveEntity groove )
    {
        // snapToGroove stored mName as the current answer, so this check is true exactly when this
        // card's name equals the groove's answer.
        if ( groove.getAnswer( ).equals( groove.getCurrentAnswer( ) ) )
        {
            onCorrectAnswer( groove );
        }
        else
        {
            // 错误回链到自己
            // 错回后要呆一会然后再出现出来,不能立刻出来
            returnHome( groove );
        }
    }
}
