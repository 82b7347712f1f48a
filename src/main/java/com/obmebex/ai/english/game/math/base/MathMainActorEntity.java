/*
 * A main actor that carries a spine bubble showing a number image. The constructor scales the
 * actor, loads a shared bubble skeleton when none is given, and attaches the region for the number
 * to the bubble. While the bubble is visible, updateSelf updates it, scales it and places it above
 * the actor, and draw renders it before the actor. showBubble plays the bubble's transition and
 * then resets the actor. floatBubble pushes three tweens on floatingValue into a timeline whose
 * callback calls floatBubble again, and the current value of floatingValue offsets the bubble's y
 * until stopFloating clears the flag and zeroes it.
 */
package com.obmebex.ai.english.game.math.base;

import engine.framework.base.entity.effect.EntityColor;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.framework.entity.MainActorEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.tween.target.FloatObject;

@Deprecated
public class MathMainActorEntity extends MainActorEntity {

    private static final String ATTACHMENT_NAME = "att_number";
    protected int number;
    protected float staticHeight;
    protected float originalScale;
    private BaseAiEnglishWorld world;

    private boolean isBubbleVisible;
    public SpineAnimationEntity bubble;

    private boolean isBubbleFloating;

    private FloatObject floatingValue;
    private Timeline floatingTask;

    /**
     * 主角
     *
     * @param frames
     * @param world  ,number必须以在图集中存在，且能找到它
     * @param number
     */
    public MathMainActorEntity(AnimationFrames frames, BaseAiEnglishWorld world, int number, float originalScale,
            AnimationAsset bubble) {
        super(frames);

        this.number = number;
        this.world = world;

        this.floatingValue = new FloatObject(0);

        this.setAnimation("idle");
        // The height is read right after the idle animation is set and before setUniformScale
        // runs, and the bubble offset later multiplies it by originalScale.
        this.staticHeight = getHeight();
        this.originalScale = originalScale;
        setUniformScale(originalScale);

        isBubbleVisible = true;

        BaseAiEnglishAsset asset = (BaseAiEnglishAsset) world.getAsset();
        // A null bubble asset falls back to the shared skeleton. The region path is built from the
        // number, so number 3 reads math_bubble/3.png.
        if (bubble == null) {
            bubble = asset.getSpineAsset("aienglish/game/spine/shared/function/math_bubble.skel");
        }

        this.bubble = new SpineAnimationEntity(new AnimationFrames(bubble, true));
        TextureRegion numberData = asset.getRegion("aienglish/game/image/shared/math_bubble/"
                + number + ".png");
        this.bubble.setAttachment(ATTACHMENT_NAME, numberData, true);
    }

    public MathMainActorEntity(AnimationAsset asset, BaseAiEnglishWorld world, int number, float originalScale) {
        this(new AnimationFrames(asset, false), world, number, originalScale);
    }

    public MathMainActorEntity(AnimationFrames frames, BaseAiEnglishWorld world, int number, float originalScale) {
        this(frames, world, number, originalScale, null);
    }
    
    public void showBubble(final Runnable OnFinish) {
        isBubbleVisible = true;
        bubble.setAnimation("transition");
        bubble.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity entity) {
                // The actor is reset when the bubble's transition ends, and only then does the
                // optional callback run. dismissBubble passes null, so in that case nothing more
                // runs.
                MathMainActorEntity.this.reset();

                if (OnFinish != null) {
                    OnFinish.run();
                }
            }
        });
        bubble.play();
    }

    public void hideBubble() {
        isBubbleVisible = false;
    }

    public void setBubbleNumber(int bubbleNumber) {
        TextureRegion numberData = world.getAsset().getRegion("aienglish/game/image/shared/math_bubble/"
                + bubbleNumber + ".png");
        // The same path rule as the constructor is used, but an existing attachment is replaced
        // here instead of being set.
        bubble.replaceAttachment(ATTACHMENT_NAME, numberData);
    }

    public void floatBubble() {
        isBubbleFloating = true;
        floatingTask = (Timeline) Timeline.createSequence()
                .push(
                        Tween.to(floatingValue, 2001, 0.8f)
                                .target(-4f).ease(Linear.INOUT)
                )
                .push(
                        Tween.to(floatingValue, 2001, 1.6f)
                                .target(4f).ease(Linear.INOUT)
                )
                .push(
                        Tween.to(floatingValue, 2001, 0.8f)
                                .target(0f).ease(Linear.INOUT)
                )
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Each completed timeline starts a fresh one, so floatingTask always
                        // refers to the latest timeline and floating repeats.
                        floatBubble();
                    }
                })
                .start(world.getTweenManager());
    }

    public void stopFloating() {
        isBubbleFloating = false;

        // floatingTask is assigned only in floatBubble, so floatBubble must have run before this
        // is called.
        floatingTask.kill();
        floatingValue.value = 0;
    }

    public void dismissBubble() {
        showBubble(null);
    }

    @Override
    public void drawWithOrder(Batch batch, int layer) {
        if (isBubbleVisible) {
            // The bubble is rendered before the actor's own draw, so the actor is drawn on top of
            // it.
            bubble.render(batch);
        }

        super.drawWithOrder(batch, layer);
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);

        if (isBubbleVisible) {
            bubble.updateSelf(delta);
            // The bubble's scale is the actor's average scale divided by originalScale. At the
            // original scale the bubble is 1, and at twice that scale it is 2.
            bubble.setUniformScale(this.getAverageScale() / originalScale);

            // 自动对齐
            bubble.setX(this.getX());
            // For example, with staticHeight 400, originalScale 0.5 and an average scale of 0.5,
            // the bubble sits at y + 100 - 400, which is y - 300.
            bubble.setY(this.getY() + staticHeight * this.originalScale / 2
                    - this.getAverageScale() * 800);

            if (isBubbleFloating) {
                // The float offset is added after alignment, so the bubble bobs around its aligned
                // spot.
                bubble.setY(bubble.getY() + floatingValue.value);
            }

        }
    }

    /**
     * Sets the colour the actor takes while it is touched, in place of any set before.
     */
    public void setEntityColor(EntityColor color) {
        for (engine.framework.base.component.Component<?> component : getComponents()) {
            if (component instanceof EntityColor) {
                removeComponent(component);
            }
        }
        addComponent(color);
    }
}
