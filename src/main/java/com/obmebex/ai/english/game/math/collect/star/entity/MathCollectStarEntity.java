/*
 * Makes a star sprite that is collected by dragging it: the first drag registers its word with the
 * world, plays audio, moves it to the origin under a tween and binds a pooled particle aura to it.
 * updateSelf watches for the star rising past y 1200 while the aura is still bound, then detaches
 * the aura and pops the star back, growing from zero scale, at the position saved when it was
 * pressed. The enabled flag links the two: a drag turns it off and the return animation turns it
 * back on.
 */
package com.obmebex.ai.english.game.math.collect.star.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.math.collect.star.MathCollectStarGame;
import com.obmebex.ai.english.game.math.collect.star.MathCollectStarWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.core.action.tween.transform.ScaleAction;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.particle.ParticleEntity;

public class MathCollectStarEntity extends SpriteEntity {

    public final static float JAR_MOUTH_Y = 460;
    // 瓶口x坐标范围
    public final static float JAR_MOUTH_X_MIN = 516;
    public final static float JAR_MOUTH_X_MAX = 716;

    private MathCollectStarWorld mWorld;
    private String mName;
    private int mIndex;
    /**
     * Position copied at press time; updateSelf puts the star back here after it flies off, so it
     * stays null until the first press.
     */
    private Vector2 mPosition;
    // 是否在瓶中
    public boolean inBottle;

    public static final float JUMP_DISTANCE = 200f;
    public static final float DURATION_APPEAR = 0.5f;
    public static final float DURATION_FLY = 1f;

    public MathCollectStarEntity(SpriteEntity entity, final String name, int index) {
        super(entity);
        mWorld = MathCollectStarGame.getInstance().getWorld();
        mName = name;
        mIndex = index;
        inBottle = false;
        // 按下时置顶并记录位置，松开时恢复层级
        addClickListener(new ClickListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // Raising the star above the foreground keeps it drawn on top while held; release
                // resets the order to 0.
                MathCollectStarEntity.this.setZOrder(mWorld.foreground.getZOrder() + 1);
                // cpy() keeps this snapshot from changing while the star is dragged or tweened.
                mPosition = MathCollectStarEntity.this.getPosition().cpy();
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                MathCollectStarEntity.this.setZOrder(0);
            }
        });
        addDragListener(new DragListener() {

            @Override
            public void onDrag(Entity entity, float x, float y, float dx, float dy, float touchX, float touchY) {
                // A star already on its way does not take the rest of the drag
                if (!MathCollectStarEntity.this.isEnabled()) {
                    return;
                }
                // Disabling the star makes the first drag event the only one that collects it;
                // updateSelf re-enables it once it has returned.
                MathCollectStarEntity.this.setEnabled(false);
                mWorld.play(new MediaAction[] {new WordMusicBuilder(mName).build(mWorld.getVoiceConfig())});
                mWorld.collect(mName);
                mWorld.playSound("star_1");
                // The select sound is scheduled 0.2 s after star_1 so the two do not start
                // together.
                mWorld.scheduleTask(new Timer.Task() {

                    @Override
                    public void run() {
                        mWorld.playSound("select");
                    }
                }, 0.2f);

                // The star restarts from the origin and is animated by a tween registered with the
                // world's tween manager, with DURATION_APPEAR passed for its timing values.
                MathCollectStarEntity.this.setPosition(0, 0);
                Tween.to(MathCollectStarEntity.this, EntityAccessor.SCALE, DURATION_APPEAR).target(DURATION_APPEAR).start(mWorld.getTweenManager());
                // The aura is taken from the world's particle pool under the key name plus index,
                // e.g. moon2 for name moon and index 2.
                ParticleEntity jarAura = mWorld.particlePool.obtain(mName + mIndex);
                jarAura.setPosition(MathCollectStarEntity.this.getAlignedPosition(83));
                jarAura.setScale(0.8f);
                jarAura.setDuration(1.0f);
                MathCollectStarEntity.this.bind(jarAura); // 将粒子效果与entity绑定
            }
        });
    }

    // 计算将星星抛入瓶口的初速度
    private Vector2 calculateThrowVelocity() {
        Vector2 velocity = new Vector2();
        // 瓶口X坐标
        float targetX = mWorld.getOffsetX() + 600;

        float currentX = this.getX();
        float currentY = this.getY();
        // 抛物线最大点位置
        Vector2 maxPoint = new Vector2((currentX + targetX) / 2, 750);

        // 最大高度点减去当前点的高度
        // 单位：米
        float height = (maxPoint.y - currentY) / 100;
        // 从当前点到最大点的飞行时间
        float time = (float)Math.sqrt((2 * height) / 9.8f);
        // 计算初始X方向的速度
        velocity.x = (targetX - currentX) / 100 / 2 / time * 2.4f;
        // 计算初始Y方向的速度
        velocity.y = (maxPoint.y / 100 - height / time) * 2.4f;

        return velocity;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // Runs only while the aura is bound, so each flight past y 1200 triggers a single return.
        if (getAnchorPosition().y > 1200 && getBinding() != null) {
            unbind();
            setPosition(mPosition);
            // The scale starts at 0 and grows to 1 over 0.5 s; the callback re-enables dragging
            // only when that finishes.
            setUniformScale(0);
            setRotation(0);
            ((ScaleAction) new ScaleAction(this).scaleTo(1f).setDuration(0.5f).start()).setCallback(new ActionCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    MathCollectStarEntity.this.setEnabled(true);
                }
            });
        }

    }
}
