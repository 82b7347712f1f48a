/*
 * Turns a placed Spine animation into an item that is dragged onto baskets. Touch-down stores the
 * first start position, raises the item and plays the front and back overlays. Drag-end checks the
 * world's basket list for an overlap. A matching basket makes the item fly into it; a wrong basket
 * or no basket makes it slide back. updateSelf keeps both overlays attached every frame, one drawn
 * above the item and one below. On a correct drop, the world's createHintEntity result decides
 * whether the round completes two seconds later or only the word and a follow-up effect play.
 */
package com.obmebex.ai.english.game.sort.drag.basket.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.sort.drag.basket.SortDragBasketGame;
import com.obmebex.ai.english.game.sort.drag.basket.SortDragBasketWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.input.touch.ClickListener;

public class SortDragBasketEntity extends SpineAnimationEntity {

    /**
     * Return point after a failed drop. init sets it, and the first touch-down sets it again.
     * isClicked stops later touch-downs from replacing it.
     */
    private Vector2 mPosition;
    private static final float REVERT_DURATION = 0.3f;
    private static final float SETTLE_DURATION = 0.3f;
    private boolean isClicked;

    private SortDragBasketWorld mWorld = SortDragBasketGame.getInstance().getWorld();

    // 物品名字
    private String mItemName;

    /**
     * Overlays that follow the item in updateSelf. The constructor requires both to be non-null,
     * since it calls setAnimation on them straight away.
     */
    public SpineAnimationEntity mFront;
    public SpineAnimationEntity mBack;

    public SortDragBasketEntity(SpineAnimationEntity tag, String itemName, SpineAnimationEntity front, SpineAnimationEntity back) {
        super(tag);

        mWorld.removeEntity((Entity) tag);
        mWorld.addEntity((Entity) this);

        mItemName = itemName;

        mFront = front;
        mBack = back;
        mFront.setAnimation("idle", true);
        mBack.setAnimation("idle", true);
        mFront.play();
        mBack.play();

        isClicked = false;

        setTouchPadding(40);
        applyPadding(0, 0, 80, 0);

        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                if (!isClicked) {
                    mPosition = getPosition().cpy();
                    isClicked = true;
                }
                // Raised above other items while dragged; returnToStart sets it back to 1.
                setZOrder(100);
                mFront.setAnimation("effect");
                mBack.setAnimation("effect");
                mFront.play();
                mBack.play();
                // Stops tweens still targeting this item, so nothing moves it while the finger
                // drags it.
                mWorld.getTweenManager().killTarget(SortDragBasketEntity.this);
            }

            @Override
            public void onTouchUp(Entity e, float x, float y) {

            }
        });

        addListener(new DragListener() {

            @Override
            public void onDragEnd(Entity entity, float stageX, float stageY, float localX, float localY, float incrementX, float incrementY) {
                // 放到篮子中
                boolean isTrigger = false;
                boolean isCorrect = false;
                String wrongItemName = null;
                // Only the first overlapping basket counts. The break stops the search even when
                // that basket is the wrong one.
                for (SortDragBasketBasketEntity basket : mWorld.baskets) {
                    if (basket.overlaps(SortDragBasketEntity.this)) {
                        isTrigger = true;
                        if (basket.getItemName().equals(mItemName)) {
                            handleCorrectMatch(basket);
                            isCorrect = true;
                        } else {
                            wrongItemName = basket.getItemName();
                        }
                        break;
                    }
                }

                // A drop onto no basket returns the item without calling answerWrong. The wrong_s
                // effect inside returnToStart plays in both cases.
                if (!isCorrect) {
                    if (isTrigger) {
                        mWorld.answerWrong(new String[]{wrongItemName});
                    }
                    returnToStart();
                }
            }
        });

    }

    /**
     * Slides back to mPosition over REVERT_DURATION. Only when the move finishes does the callback
     * reset the z-order, loop the idle overlays and call restoreEntity.
     */
    private void returnToStart() {
        mWorld.playEffect("wrong_s");
        MoveToAction revertAction = new MoveToAction(this).target(mPosition).setDuration(REVERT_DURATION);
        ((MoveToAction) revertAction.start()).setCallback(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setZOrder(1);
                mFront.setAnimation("idle", true);
                mBack.setAnimation("idle", true);
                mFront.play();
                mBack.play();
                mWorld.restoreEntity(SortDragBasketEntity.this);
            }
        });
    }

    public String getItemName() {
        return mItemName;
    }

    /**
     * Overwrites mPosition unconditionally, unlike onTouchDown, which only sets it on the first
     * touch.
     */
    public void init() {
        mPosition = getPosition().cpy();
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);

        // Overlays sit at the item's x and half its height above y, with the same rotation. Their
        // scale is the item's scale divided by 0.13: at 0.13 they show at 1, at 0.26 at 2.
        if (null != mFront) {
            mFront.setX(getX());
            mFront.setY(getY() + getHeight() / 2);
            mFront.setRotation(getRotation());
            mFront.setUniformScale(getAverageScale() / 0.13F);
            // Front draws one above the item and back one below it, so the item appears sandwiched
            // between them.
            mFront.setZOrder(getZOrder() + 1);
        }
        if (null != mBack) {
            mBack.setX(getX());
            mBack.setY(getY() + getHeight() / 2);
            mBack.setRotation(getRotation());
            mBack.setUniformScale(getAverageScale() / 0.13F);
            mBack.setZOrder(getZOrder() - 1);
        }
    }

    // 处理匹配成功时的飞入
    private void handleCorrectMatch(SortDragBasketBasketEntity basket) {
        // Reports the answer and turns off the idle hint. The item is disabled so it can't be
        // dragged out again.
        mWorld.answerCorrect(new String[]{mItemName});
        mWorld.disableIdleTimer();
        this.setEnabled(false);

        mWorld.playSound("correct");

        // 设置停止坐标
        int count = basket.getCount();
        Vector2 stopAt = new Vector2();
        // Each item lands 30 further right than the one before. With count 0 the x offset is -30,
        // with 1 it is 0, with 2 it is +30. All items land 60 below the centre y.
        stopAt.x = basket.getCenterX()  - 30 * (1 - count);
        stopAt.y = basket.getCenterY() - 60;
        // The count is raised before the flight starts, so a second item dropped while the first
        // is still flying gets the next spot.
        basket.setCount(count + 1);

        // The front overlay plays its fly animation at double speed; the back overlay also gets a
        // short 0.1 s tween with its fly animation.
        mFront.setTimeScale(2F);   // 加快动画
        mFront.setAnimation("fly");
        mFront.play();
        Tween.to(mBack, EntityAccessor.ALPHA, 0.1f)
                .target(0f)
                .start(mWorld.getTweenManager());
        mBack.setAnimation("fly");
        mBack.play();

        // Lowered from the drag value of 100 so that later dragged items pass over it.
        this.setZOrder(5);
        Timeline timeline = createFlyTimeline(this, stopAt);
        timeline.start(mWorld.getTweenManager());

        mWorld.playWord(mItemName);
        // When createHintEntity returns true, beforeComplete runs and complete follows two seconds
        // later. Otherwise the word audio is chained with the AFTER_WORD effect and the round goes
        // on.
        if (mWorld.createHintEntity()) {
            mWorld.playMedia(new MediaAction[]{
                    new WordMusicBuilder(mItemName).build(mWorld.getAudioContext())
            });
            mWorld.beforeComplete();
            mWorld.runDelayed(new Runnable() {
                @Override
                public void run() {
                    mWorld.complete();
                }
            }, 2F);
        } else {
            mWorld.playMedia(new MediaAction[]{
                    new AudioSequence(
                            new WordMusicBuilder(mItemName).build(mWorld.getAudioContext()),
                            AiEffects.AFTER_WORD.createMedia(mWorld.getAudioContext())
                    )
            });
        }
    }


    // 构造飞行的动画队列
    private Timeline createFlyTimeline(Entity entity, Vector2 to) {
        // All three tweens run in parallel. One eases toward to.x over 1.5 s. A 0.08 s tween moves
        // to getY() - 120. A 1.5 s tween to to.y starts after the same 0.08 s delay, taking over
        // once the first vertical tween ends, so the whole flight lasts 1.58 s.
        Timeline result = Timeline.createParallel();

        // x轴方向移动
        result.push(Tween.to(entity, EntityAccessor.X, 1.5f)
                .ease(Linear.INOUT)
                .target(to.x)
                .delay(0));
        // 先向上飞
        result.push(Tween.to(entity, EntityAccessor.Y, 0.080000006F)
                .target(entity.getY() - 120)
                .ease(aurelienribon.tweenengine.equations.Quad.OUT)
                .delay(0));
        // 再落到停止坐标
        result.push(Tween.to(entity, EntityAccessor.Y, 1.5f)
                .ease(aurelienribon.tweenengine.equations.Bounce.OUT)
                .target(to.y)
                .delay(0.080000006F));

        return result;
    }
}
