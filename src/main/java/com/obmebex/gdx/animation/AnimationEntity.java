/*
 * Base of entities that show an animation drawable (T, for example a Spine skeleton). It holds the
 * drawable, the world the entity plays its animation actions in, and the animation listeners:
 * completion listeners (one set hears every completed play of the main animation, one added the
 * next only), one finish, one start and one event listener. Subclasses provide playback (play,
 * stop, repeat and delay settings), drawing in z-ordered layers, and advancing and syncing the
 * drawable. The animation time is advanced at most once per frame through advanceFrame, however
 * many running actions ask.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.DrawOrdered;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AnimationEntity<T> extends Entity implements DrawOrdered {

    // The animation drawable
    protected transient T mAnimationDrawable;

    // The world that plays the animation actions; when null the subclass decides
    protected transient JadeWorld world;

    /**
     * Raised when the entity's draw layers change; the container then re-sorts its children.
     */
    protected transient boolean depthDirty;

    private final transient List<AnimationListener> animationListeners = new CopyOnWriteArrayList<AnimationListener>();

    // Calls every completion listener in the order they were added.
    private final transient AnimationListener completeDispatcher = entity -> {
        for (AnimationListener listener : animationListeners) {
            listener.onComplete(entity);
        }
    };

    private transient AnimationFinishListener finishListener;

    private transient AnimationStartListener startListener;

    // Frame in which the animation time was last advanced.
    private transient long advancedFrame = -1;

    public AnimationEntity() {
    }

    /**
     * Stores the drawable without calling setAnimationDrawable, so a subclass's override runs only
     * once the subclass is constructed.
     */
    public AnimationEntity(float x, float y, T drawable) {
        super(x, y);
        this.mAnimationDrawable = drawable;
    }

    public T getAnimationDrawable() {
        return mAnimationDrawable;
    }

    /**
     * What the entity draws (its skeleton), to be shown in a slot of another one.
     */
    public T getDrawable() {
        return mAnimationDrawable;
    }

    public void setAnimationDrawable(T drawable) {
        this.mAnimationDrawable = drawable;
    }

    /**
     * What the drawable was loaded from; for a skeleton this is a SpineSource.
     */
    public Object getSource() {
        return mAnimationDrawable;
    }

    /**
     * The world the entity's animations run in: the one set, else the world the entity is in.
     */
    public JadeWorld getWorld() {
        if (world == null && getScene() instanceof JadeWorld) {
            return (JadeWorld) getScene();
        }
        return world;
    }

    public void setWorld(JadeWorld world) {
        this.world = world;
    }

    /**
     * Replaces all completion listeners with this one; null removes them.
     */
    /**
     * Hears when the animation completes (setAnimationListener).
     */
    public void setCompleteListener(AnimationListener listener) {
        setAnimationListener(listener);
    }

    public void setAnimationListener(AnimationListener listener) {
        animationListeners.clear();
        if (listener != null) {
            animationListeners.add(listener);
        }
    }

    /**
     * Hears when the animation completes (see addAnimationListener).
     */
    public void setListener(AnimationListener listener) {
        addAnimationListener(listener);
    }

    /**
     * Hears the next completion only (the animation set now): it is dropped as it is called.
     */
    public void addAnimationListener(AnimationListener listener) {
        if (listener != null) {
            animationListeners.add(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    entity.removeAnimationListener(this);
                    listener.onComplete(entity);
                }
            });
        }
    }

    public void removeAnimationListener(AnimationListener listener) {
        animationListeners.remove(listener);
    }

    /**
     * Removes all completion listeners.
     */
    public void removeAnimationListener() {
        animationListeners.clear();
    }

    /**
     * Drops the entity's listeners: its touch listeners and its completion listeners (a listener
     * that clears them while the animation completes hears no later completion).
     */
    @Override
    public void clearListeners() {
        super.clearListeners();
        animationListeners.clear();
    }

    /**
     * A listener that calls every completion listener, or null when there is none.
     */
    public AnimationListener getCompleteListener() {
        return animationListeners.isEmpty() ? null : completeDispatcher;
    }

    public AnimationFinishListener getFinishListener() {
        return finishListener;
    }

    public void setFinishListener(AnimationFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setStartListener(AnimationStartListener startListener) {
        this.startListener = startListener;
    }

    // Set while the start listener runs: what it starts itself is not told back to it
    private transient boolean notifyingStart;

    /**
     * Tells the start listener that a main animation went once through, so the next one starts (the
     * next animation, or the loop going round): the first commit's callers go on from there.
     */
    public void notifyStart() {
        if (startListener != null && !notifyingStart) {
            notifyingStart = true;
            startListener.onStart(this);
            notifyingStart = false;
        }
    }

    /**
     * Advances the animation by delta unless it was already advanced in this frame.
     */
    public void advanceFrame(float delta) {
        long frame = Gdx.graphics != null ? Gdx.graphics.getFrameId() : -1;
        if (frame != -1 && frame == advancedFrame) {
            return;
        }
        advancedFrame = frame;
        advanceAnimation(delta);
    }

    /**
     * Clears the repeat count, repeat delay and start delay before a fresh main animation.
     */
    protected void resetPlaybackSettings() {
        setRepeatCount(0);
        setRepeatDelay(0);
        setStartDelay(0);
    }

    /**
     * Takes over the other entity's transform, visibility, name, playback settings and listeners.
     */
    public void copyProperties(AnimationEntity<T> other) {
        setPosition(other.getX(), other.getY());
        setScale(other.getScaleX(), other.getScaleY());
        setRotation(other.getRotation());
        setAlpha(other.getAlpha());
        setVisibility(other.getVisibility());
        setName(other.getName());
        setRepeatCount(other.getRepeatCount());
        setRepeatDelay(other.getRepeatDelay());
        setStartDelay(other.getStartDelay());
        animationListeners.clear();
        animationListeners.addAll(other.animationListeners);
        finishListener = other.finishListener;
        startListener = other.startListener;
    }

    /**
     * Advances the animation, then runs the entity's listeners and updaters, then syncs the
     * drawable.
     */
    @Override
    public void update(float delta) {
        preUpdate(delta);
        super.update(delta);
        postUpdate(delta);
    }

    @Deprecated
    public void preUpdate(float delta) {
        advanceFrame(delta);
    }

    @Deprecated
    public void postUpdate(float delta) {
        syncDrawable();
    }

    @Override
    public boolean isSortDirty() {
        return super.isSortDirty() || depthDirty;
    }

    @Override
    public void clearSortDirty() {
        super.clearSortDirty();
        depthDirty = false;
    }

    @Override
    public abstract void drawWithOrder(Batch batch, int zOrder);

    public abstract void play();

    public abstract void stop();

    public abstract boolean isPlaying();

    public abstract boolean isLoaded();

    public abstract int getRepeatCount();

    public abstract void setRepeatCount(int count);

    public abstract float getRepeatDelay();

    public abstract void setRepeatDelay(float delay);

    public abstract float getStartDelay();

    public abstract void setStartDelay(float delay);

    public abstract float getTimeScale();

    /**
     * Moves the animation time on by delta seconds.
     */
    public abstract void advanceAnimation(float delta);

    /**
     * Copies the entity's transform and alpha into the drawable.
     */
    public abstract void syncDrawable();

    public abstract int getMaxZOrder();

    public abstract int getMinZOrder();

    public abstract int[] getZOrders();

    public abstract void setPremultipliedAlpha(boolean premultipliedAlpha);

    /**
     * Removes every completion listener.
     */
    public void clearAnimationListeners() {
        animationListeners.clear();
    }

    public void removeAnimationListeners() {
        clearAnimationListeners();
    }
}
