/*
 * A named kind of EntitySet for groups built member by member, such as a button made of a frame,
 * an icon and a label, that move, fade, scale and take touches as one. Once the group has a touch
 * listener, each member gets a TouchDelegate, so touching any member touches the group.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Vector2;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.delegate.TouchDelegate;
import com.obmebex.gdx.tween.target.PropertyTarget;

import engine.framework.base.component.Component;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.handler.TouchListener;

public class EntityGroup extends EntitySet {

    // Whether the members already hand their touches to the group
    private boolean delegating;

    // Vertical offset from the place where the group was laid out
    private float offsetY;

    public EntityGroup(Entity... members) {
        super(members);
    }

    @Override
    public EntityGroup add(Entity... entities) {
        super.add(entities);
        if (delegating) {
            delegateMembers();
        }
        return this;
    }

    @Override
    public void addComponent(Component<?> component) {
        super.addComponent(component);
        if (component instanceof TouchListener) {
            delegating = true;
            delegateMembers();
        }
    }

    private void delegateMembers() {
        for (Entity member : getMembers()) {
            boolean delegated = false;
            for (Component<?> component : member.getComponents()) {
                if (component instanceof TouchDelegate && ((TouchDelegate) component).getTarget() == this) {
                    delegated = true;
                    break;
                }
            }
            if (!delegated) {
                member.addComponent(new TouchDelegate(this));
            }
        }
    }

    public void addMember(Entity member) {
        add(member);
    }

    /**
     * Moves the group vertically to an offset from the place where it was laid out (0 = in place).
     */
    public EntityGroup setOffsetY(float offsetY) {
        setY(getY() + offsetY - this.offsetY);
        this.offsetY = offsetY;
        return this;
    }

    /**
     * Tweens the vertical offset to a value over a duration, on the scene of the members.
     */
    public Tween offsetYTo(float target, float duration) {
        Tween tween = Tween.to(new PropertyTarget(() -> offsetY, this::setOffsetY), PropertyTarget.VALUE, duration).target(target);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    /**
     * Slides the group in over the duration from offset below the place where it was laid out (a
     * box set out with its piece comes in from under the screen to where it is to be).
     */
    @Override
    public Tween slideTo(float offset, float duration) {
        setOffsetY(offset);
        return offsetYTo(0, duration);
    }

    /**
     * Places the given gravity point of the group at the point.
     */
    public void alignTo(Vector2 position, int gx, int gy) {
        setAlignedBounds(position.x, position.y, gx, gy);
    }

    public void addTouchListener(TouchListener<?> listener) {
        addComponent(listener);
    }

    public void addClickListener(ClickListener<?> listener) {
        addComponent(listener);
    }

    /**
     * Replaces any click listeners with the given one.
     */
    public void setClickListener(ClickListener<?> listener) {
        for (Component<?> component : getComponents()) {
            if (component instanceof ClickListener) {
                removeComponent(component);
            }
        }
        addComponent(listener);
    }
}
