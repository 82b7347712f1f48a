/*
 * Wraps a scene sprite as a draggable bottle in the bottle-classify world. The constructor puts it
 * into the world in place of the original entity and remembers where it started. Touch-down marks
 * the world as touched, plays a click and raises the sprite. Drag end disables it and calls
 * flyToBody, which binds it to a new physics body whose finish callback calls revertPosition.
 * handleWrong and handleCorrect report the result to the world, and isFailed and isMatched stop
 * each from repeating. handleCorrect reads the physics binding, so flyToBody must run before it.
 */
package com.obmebex.ai.english.game.shape.classify.bottle.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.shape.classify.bottle.ShapeClassifyBottleGame;
import com.obmebex.ai.english.game.shape.classify.bottle.ShapeClassifyBottleWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.binding.BodyBinding;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.physics.PhysicsBody;

public class ShapeClassifyBottleEntity extends SpriteEntity {

    private ShapeClassifyBottleWorld mWorld;

    /**
     * Once set, handleCorrect returns at once, so a bottle is scored correct only once; nothing in
     * this class clears it.
     */
    public boolean isMatched;
    /**
     * Set by handleWrong and cleared only in revertPosition's tween callback, so repeated wrong
     * reports during one failure are ignored.
     */
    public boolean isFailed;

    /**
     * Frame counter for updateSelf; it grows only while the world's isTouched flag is unset and
     * resets to 0 on reaching mCountFlag.
     */
    private int mCount;

    /**
     * Threshold for mCount, drawn from RandomUtil.randomInt(100, 300) in the constructor.
     */
    private int mCountFlag;

    /**
     * Anchor of the wrapped entity, taken before anything moves it; revertPosition returns the
     * bottle here.
     */
    private Vector2 srcPosition;

    static final float BASE_SCALE = 1.0f;

    public static final float DURATION_REVERT = 0.3f;
    private String mName;
    /**
     * Body name handed to the world's physics in flyToBody; it is the constructor's alias, not the
     * display name.
     */
    private String physicsBodyName;

    public ShapeClassifyBottleEntity(SpriteEntity entity, String name, String alias) {
        super(entity);
        mWorld = ShapeClassifyBottleGame.getInstance().getWorld();
        // The wrapped entity leaves the world and this wrapper takes its place, so only one copy
        // is drawn and touched.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);

        mCountFlag = RandomUtil.randomInt(100, 300);
        mName = name;
        srcPosition = entity.getAnchorPosition();
        setName(name);
        physicsBodyName = alias;

        setUniformScale(BASE_SCALE);

        // 添加点击事件
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {

                mWorld.isTouched = true;
                mWorld.playSound("click");
                // 设置选中状态
                Tween.to(ShapeClassifyBottleEntity.this, EntityAccessor.SCALE, 0.1f).target(1.1f).start(mWorld.getTweenManager());
                // Drawn at order 11 while held; onDragEnd drops it back to 10.
                setZOrder(11);

            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
            }
        });

        // 启用拖动事件
        addListener(new DragListener() {

            @Override
            public void onDragEnd(Entity entity, float startX, float startY, float x, float y, float deltaX, float deltaY) {

                // Stays disabled until revertPosition's tween ends, or for good after
                // handleCorrect, so a flying bottle can't be grabbed.
                setEnabled(false);
                setZOrder(10);

                Tween.to(ShapeClassifyBottleEntity.this, EntityAccessor.SCALE, 0.1f).target(BASE_SCALE).start(mWorld.getTweenManager());
                flyToBody();
            }
        });
    }

    /**
     * 回复到初始位置
     */
    private void revertPosition() {
        // 位置复原
        unbind();
        setAlignedPosition(srcPosition);
        setRotation(0.0f);
        setAlpha(1.0f);
        // Re-enabling and clearing isFailed wait for this DURATION_REVERT tween's callback, so the
        // bottle can't be dragged or failed again before it ends.
        Tween.from(this, EntityAccessor.SCALE, DURATION_REVERT).target(0.0f).start(mWorld.getTweenManager()).setCallback((type, source) -> {
            setEnabled(true);
            isFailed = false;
        });
    }

    private void playSmokeEffect() {
        // 播放烟雾效果
        SpineAnimationEntity smoke = new SpineAnimationEntity(mWorld.getAsset().loadSkeleton("aienglish/game/spine/shared/function/smoke1.skel"));
        smoke.setUniformScale(0.5F);
        smoke.setAlpha(1.0f);
        smoke.setZOrder(100);
        smoke.setCenterPosition(getAnchorPosition());
        // The smoke removes itself from the world from its own animation listener, so each wrong
        // answer leaves no entity behind.
        smoke.addAnimationListener((AnimationListener) animation -> {
            mWorld.removeEntity((Entity) smoke);
        });
        mWorld.addEntity(smoke);
        smoke.setAnimation("effect");
        smoke.play();

        // 播放音效
        mWorld.getSound("smoke").play();
    }

    /**
     * 针对液体添加流动效果
     */
    private void markLiquid(PhysicsBody body) {
        // Uses the inherited name field; only "soup" and "coffee" bodies become fluid, every other
        // name stays solid.
        if (name.equals("soup") || name.equals("coffee")) {
            body.setFluid(true);
        }
    }

    /**
     * 创建物理对象并绑定
     */
    public void flyToBody() {
        PhysicsBody body = mWorld.physics.createBody(physicsBodyName);
        body.setPosition(getAnchorPosition());
        markLiquid(body);
        bind(body);
        // When the body finishes, the bottle returns to its start unless it was scored correct;
        // a scored bottle only lets go of the body, which leaves the physics.
        body.setOnFinish(body1 -> {
            if (isMatched) {
                unbind();
            } else {
                revertPosition();
            }
        });
    }

    /**
     * 处理错误答案
     */
    public void handleWrong() {
        if (!isFailed) {
            mWorld.recordWrong(new String[]{mName});
            isFailed = true;

            // 播放烟雾效果
            playSmokeEffect();
            // 播放错误效果
            mWorld.playFeedback("wrong_s");
            // 恢复到初始位置
            Tween.to(this, EntityAccessor.ALPHA, 0.3f).target(0.0f).setCallback((type1, source1) -> {
                // Runs only when the 0.3 s tween ends, after the smoke and wrong feedback have
                // started.
                revertPosition();
            }).start(mWorld.getTweenManager());

        }
    }

    public Vector2 getSrcPosition() {
        return srcPosition;
    }

    public void handleCorrect() {
        // 如果已经正确完成
        if (isMatched) {
            return;
        }
        mWorld.recordCorrect(new String[]{mName});
        mWorld.disableIdleTimer();
        isMatched = true;
        // 禁用对象
        setEnabled(false);

        // 播放正确的音效
        mWorld.playSound("correct");
        mWorld.playWord(mName);
        // When the world reports completion only the word music plays; otherwise the word music
        // and the completion effect are queued as one AudioSequence.
        if (mWorld.isCompleted()) {
            mWorld.playMedia(new MediaAction[]{new WordMusicBuilder(mName).build(mWorld.getGame())});
        } else {

            mWorld.playMedia(new MediaAction[]{new AudioSequence(new WordMusicBuilder(mName).build(mWorld.getGame()), AiEffects.COMPLETE.create(mWorld.getGame()))});
        }

        // Multiplies the bound body's speed by 5, e.g. 2 becomes 10; getBinding is non-null only
        // after flyToBody.
        ((BodyBinding) getBinding()).setSpeed(((BodyBinding) getBinding()).getSpeed() * 5);

    }

    @Override
    public void updateSelf(float delta) {
        // With mCountFlag 150, mCount climbs by one per frame until a bottle is touched and wraps
        // to 0 on the 151st.
        if (!mWorld.isTouched) {
            if (mCount >= mCountFlag) {
                mCount = 0;
                if (!mWorld.isTouched) {
                    addEffect(new ShakeEffect(1, 10.0f).duration(0.2f).repeat(3));
                    mCountFlag = RandomUtil.randomInt(100, 300);
                }
            } else {
                mCount++;
            }
        }
        super.updateSelf(delta);
    }
}
