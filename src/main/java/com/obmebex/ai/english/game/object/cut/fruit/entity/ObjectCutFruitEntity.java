/*
 * A paper fruit of the fruit-cutting game, labelled with a word. Launched, it waits its delay,
 * flies up from below the screen at its x, slows to the top of its arc and falls out of sight
 * again, when it leaves the world. A slash cuts it once: the right word splits it with a flash of
 * its juice colour, a wrong one knocks it away.
 */
package com.obmebex.ai.english.game.object.cut.fruit.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.game.object.cut.fruit.ObjectCutFruitGame;
import com.obmebex.ai.english.game.object.cut.fruit.ObjectCutFruitWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.util.RandomUtil;

public class ObjectCutFruitEntity extends SpineAnimationEntity {

    /** Seconds of the way up to the top of the arc (and as many down). */
    public static final float FLIGHT_TIME = 1.6f;

    private final ObjectCutFruitWorld world;

    private final Color juiceColor;

    private boolean sliceable;

    public ObjectCutFruitEntity(SpineAnimationEntity fruit, Color juiceColor) {
        super(fruit);
        this.world = ObjectCutFruitGame.getInstance().getWorld();
        this.juiceColor = juiceColor;
    }

    /**
     * The fruit joins the world's fruits.
     */
    public void init() {
        world.addEntity(this);
        world.addFruit(this);
    }

    public void setClickable(boolean clickable) {
        setTouchable(clickable);
    }

    public boolean isSliceable() {
        return sliceable;
    }

    public void setSliceable(boolean sliceable) {
        this.sliceable = sliceable;
    }

    /**
     * Whether the fruit shows the word the learner is asked for.
     */
    public boolean isCorrect() {
        return getName().equals(world.playIntroVoice());
    }

    /**
     * Flies up at x after the delay, to the top of its arc somewhere in the upper half of the
     * world, and falls out of sight; then it leaves the world.
     */
    public void launch(float delay, float x) {
        float bottom = world.getWorldHeight() + getHeight();
        float top = RandomUtil.randomFloat(world.getWorldHeight() * 0.15f, world.getWorldHeight() * 0.45f);
        setPosition(x, bottom);
        Timeline.createSequence()
                .pushPause(delay)
                .push(Tween.call((type, source) -> {
                    setVisibility(VISIBLE);
                    sliceable = true;
                }))
                .push(Tween.to(this, EntityAccessor.Y, FLIGHT_TIME).target(top).ease(Quad.OUT))
                .push(Tween.to(this, EntityAccessor.Y, FLIGHT_TIME).target(bottom).ease(Quad.IN))
                .setCallback((type, source) -> leave())
                .start(world.getTweenManager());
    }

    /**
     * Cut right: the fruit splits with a flash of its juice and fades out.
     */
    public void playCorrect() {
        sliceable = false;
        playMain("cut");
        getSkeleton().getColor().set(juiceColor);
        Tween.to(this, EntityAccessor.ALPHA, 0.5f).target(0).delay(0.3f)
                .setCallback((type, source) -> leave())
                .start(world.getTweenManager());
    }

    /**
     * Cut wrong: the fruit is knocked away, spinning.
     */
    public void playWrong() {
        sliceable = false;
        world.getTweenManager().killTarget(this);
        Timeline.createParallel()
                .push(Tween.to(this, EntityAccessor.ROTATION, 0.6f).target(getRotation() + 180))
                .push(Tween.to(this, EntityAccessor.Y, 0.6f).target(world.getWorldHeight() + getHeight()).ease(Quad.IN))
                .setCallback((type, source) -> leave())
                .start(world.getTweenManager());
    }

    private void leave() {
        world.removeFruit(this);
        world.removeEntity(this);
    }
}
