/*
 * The actor of one row: it comes in with the row's animal transition, waits at the start of the
 * row's path, and walks along behind the trace knob as the finger drags it; once the trace is
 * complete and it has reached the end of the path (its home) it tells the world, once.
 */
package com.obmebex.ai.english.game.trace.line.home.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.trace.line.home.TraceLineHomeGame;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class TraceLineHomeActorEntity extends SpineAnimationEntity {

    // Design units a second the actor walks after the knob
    public static final float WALK_SPEED = 600;

    public final TraceLineControl control;
    public final int index;
    public final String word;
    private SpineAnimationEntity transition;
    private boolean arrived;
    private boolean walking;

    public TraceLineHomeActorEntity(AnimationAsset asset, TraceLineControl control, int index, String word) {
        super(asset);
        this.control = control;
        this.index = index;
        this.word = word;
        // (a look's skeleton is centred on its root; the "_0.25" look is drawn at a quarter of its size)
        setPosition(control.curvePath.getPoints().get(0));
        setUniformScale(0.25f);
        setVisible(false);
        setClickable(false);
    }

    /** The actor shows with the transition that brings it in, at the start of its path. */
    public void bindTransition(SpineAnimationEntity transition) {
        this.transition = transition;
        setZOrder(transition.getZOrder() + 1);
        setVisible(true);
    }

    /** The transition has played: the actor rests at the start of its path. */
    public void onTransitionEnd() {
        transition = null;
        loop("idle");
    }

    private void loop(String name) {
        if (hasAnimation(name)) {
            setAnimation(name, true);
        }
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        if (arrived || !isVisible()) {
            return;
        }
        Vector2 target = control.controlEntity.getCurrentPoint();
        Vector2 position = new Vector2(getX(), getY());
        float distance = position.dst(target);
        if (distance > 1) {
            if (!walking) {
                walking = true;
                loop("walk");
            }
            position.add(target.cpy().sub(position).limit(WALK_SPEED * delta));
            setPosition(position);
        } else {
            if (walking) {
                walking = false;
                loop("idle");
            }
            if (control.controlEntity.isCompleted()) {
                arrived = true;
                TraceLineHomeGame.getInstance().getWorld().onActorFinished();
            }
        }
    }

    public boolean hasArrived() {
        return arrived;
    }
}
