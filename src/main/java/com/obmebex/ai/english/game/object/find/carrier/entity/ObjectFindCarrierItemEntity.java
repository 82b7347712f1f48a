/*
 * A draggable word item for the carrier game. Touching it plays a click and a bounce. Releasing it
 * shrinks it, gives it a physics body and reports to the world when that body stops. The world
 * then calls checkAnswer, which leads either to settleInBox or to fallAway. mIsColliding and
 * isSettled are shared between the drop callback, fallAway and settleInBox. The item stays
 * disabled until updateSelf sees it cross a point near the left bound.
 */
package com.obmebex.ai.english.game.object.find.carrier.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.find.carrier.ObjectFindCarrierGame;
import com.obmebex.ai.english.game.object.find.carrier.ObjectFindCarrierWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomUtil;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.input.touch.ClickListener;
import lib.gdx.ext.tween.effect.builder.BounceBuilder;
import engine.framework.base.physics.PhysicsBody;
import lib.gdx.ext.physics.BodyListener;

public class ObjectFindCarrierItemEntity extends SpineAnimationEntity {
    private static final float BASE_SCALE = 0.22f;
    /**
     * Touch-down raises the item to z-order 1005 so the dragged item draws above everything else.
     */
    private static final int Z_ORDER_DRAG_EXTRA = 1000;

    private static final String TAG = "ObjectFindCarrierItemEntity";

    private ObjectFindCarrierWorld mWorld = ObjectFindCarrierGame.getInstance().getWorld();
    private Object mTag;
    private boolean mIsColliding = false;
    public float offsetToBoxSlot;
    private String typeName;
    /**
     * This latch makes updateSelf enable the item only the first time it crosses the threshold.
     */
    private boolean isEnableOnce;
    private boolean isSettled = false;


    public ObjectFindCarrierItemEntity(AnimationAsset asset, final String typeName,final String assetSuffix) {
        super(asset);
        this.typeName = typeName;
        addListener(new ClickListener() {
            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // The bounce on the next lines scales to 0.264, which is 1.2 times BASE_SCALE
                // (0.22).
                setEnabled(false);
                setZOrder(Z_ORDER_DRAG_EXTRA + 5);
                mWorld.playSound("click");
                removeFromScene();
                ((BounceBuilder) new BounceBuilder(ObjectFindCarrierItemEntity.this).scale(0.264f).duration(0.2f)).start();
            }

        });

        addListener(new DragListener() {

            @Override
            public void onDragEnd(Entity entity, float oldX, float oldY, float newX, float newY, float stageX, float stageY) {
                // The item drops to z-order 9 and tweens to 0.176, which is 0.8 times BASE_SCALE.
                // The physics body is created only when that tween ends.
                setEnabled(false);
                setZOrder(9);
                ((Tween) Tween.to(ObjectFindCarrierItemEntity.this, 303, 0.15f)
                    .target(0.176f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // The body is looked up by typeName plus the suffix given to the
                        // constructor.
                        PhysicsBody body = mWorld.physicsWorld.createBody(getTypeName()+assetSuffix, 0.8f, 0.8f);
                        body.setPosition(getAlignedPoint(LEFT, BOTTOM));
                        Fixture[] fixtures = body.getFixtures();
                        for (Fixture fixture : fixtures) {
                            fixture.setRestitution(0.2f);
                        }

                        // A new body is bound only if none is bound and the item is not settled.
                        // The listener below is attached to whatever getBinding returns.
                        if(null == binding&&!isSettled){
                            bind(body);
                        }
                        getBinding().setListener(new BodyListener(){

                            @Override
                            public void onStop(PhysicsBody physicsBody) {
                                // Every landing is reported to the world. A miss is reported only
                                // when no collision was flagged, so fallAway's flag keeps a wrong
                                // answer from also counting as a miss.
                                mWorld.handleItemLanded(ObjectFindCarrierItemEntity.this);
                                if(!mIsColliding){
                                    mWorld.onDropMissed();
                                }
                            }
                        });
                    }
                })).start(mWorld.getTweenManager());

            }

        });
        // The item starts disabled; updateSelf enables it later.
        setEnabled(false);
    }

    public void fallAway(){
        // This records the wrong answer and flags the item as colliding and settled. It then
        // throws the bound body down at -1350 with a random sideways speed between -200 and 200.
        // Settled is cleared after 0.2 s so a later drop can bind a new body.
        mWorld.recordWrongAnswer(new String[]{getTypeName()});
        mIsColliding = true;
        isSettled = true;
        mWorld.playEffect("wrong_l");
        getBinding().setVelocity(new Vector2(RandomUtil.randomBetween(-200.0f, 200.0f), -1350.0f));
        mWorld.runLater(new Runnable() {
            @Override
            public void run() {
                ObjectFindCarrierItemEntity.this.isSettled = false;
            }
        },0.2f);
    }

    public Object getTag() {
        return mTag;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isColliding() {
        return mIsColliding;
    }

    /**
     * boxId indexes both the game words and boxEntities, so both arrays must be in the same order.
     * For example, with words {"cat","dog"}, boxId 1 and typeName "dog", the item settles in
     * boxEntities[1].
     */
    public void checkAnswer(int boxId){
        String boxTypeName = mWorld.getGameWords().getWords()[boxId];
        if(typeName.equals(boxTypeName)){
            settleInBox(mWorld.boxEntities[boxId]);
        }else {
            fallAway();
        }
    }

    public boolean isSettled() {
        return isSettled;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void setColliding(boolean isColliding) {
        mIsColliding = isColliding;
    }

    public void setSettled(boolean settled) {
        isSettled = settled;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // The item is enabled once its center passes 185 units to the right of the world's left
        // bound.
        if(!isEnableOnce&&getCenterX()>mWorld.getLeftBound()+185.0f){
            setEnabled(true);
            isEnableOnce = true;
        }
        // A body that is no longer active is unbound on the next frame.
        if(null!=getBinding()&&!getBinding().isActive()){
            unbind();
        }
    }

    // The body of the drop that the item is bound to (bind), or null
    @Override
    public PhysicsBody getBinding() {
        return super.getBinding() instanceof com.obmebex.gdx.entity.binding.BodyBinding
                ? ((com.obmebex.gdx.entity.binding.BodyBinding) super.getBinding()).getBody() : null;
    }

    public void settleInBox(final ObjectFindCarrierBoxEntity boxEntity) {
        mWorld.recordCorrectAnswer(new String[]{getTypeName()});
        mWorld.onItemSettled();
        isSettled = true;
        mWorld.playSound("correct");
        // The tag must be a String[] whose first element is the animation name, or this cast
        // fails.
        final String animationName = ((String[]) getTag())[0];
        mWorld.highlightWord(animationName);
        mWorld.showItemInBox(animationName,this);
        boxEntity.increaseNumber();
        // The count wraps every fourth item. At three, checkSettle marks the box settled. At four,
        // the count returns to 0 while the settled flag stays true.
        if(0!=boxEntity.getNumber()&&0 == boxEntity.getNumber()%4){//每满四个清零
          boxEntity.setNumber(0);
        }
        // The last item plays only its word, and isFinishing stops a second item from scheduling
        // endGame. Other items play the word followed by the correct-answer feedback.
        if(mWorld.isAllSettled()){
            mWorld.playMedia(new MediaAction[]{new WordMusicBuilder(animationName).build(mWorld.getGameWords())});
            if(mWorld.isFinishing){
                return;
            }
            mWorld.isFinishing = true;
            mWorld.disableTouch();
            mWorld.runLater(new Runnable() {
                @Override
                public void run() {
                   mWorld.endGame();
                }
            },2.0f);
        }else {
            mWorld.playMedia(new MediaAction[]{new AudioSequence(new WordMusicBuilder(animationName).build(mWorld.getGameWords()),AiEffects.CORRECT_FEEDBACK.create(mWorld.getGameWords()))});
        }
    }

}
