/*
 * Starts all children together and notifies its listener once every child has reported completion,
 * passing the entity from the last child to finish.
 */
package com.obmebex.ai.english.framework.animation;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 同时播放多个动画的动画组
 */
public class ParallelPlayable implements Playable {

    private List<Playable> children = new ArrayList<>();
    private AnimationListener listener;

    public ParallelPlayable(Playable... others) {
        children.addAll(Arrays.asList(others));
    }

    @Override
    public void play() {
        // Iterates over a copy because each child's listener removes that child from children,
        // possibly while this loop is still running.
        for (final Playable child : new ArrayList<>(children)) {
            child.setListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    children.remove(child);
                    // Completed children stay removed, so once none are left, play starts nothing
                    // and the listener is never called again until addChild is used.
                    if (children.size() == 0 && listener != null) {
                        listener.onComplete(entity);
                    }
                }
            });
            child.play();
        }
    }

    public void addChild(Playable child) {
        children.add(child);
    }

    /**
     * Hears when all children have completed (see setListener).
     */
    public void addListener(AnimationListener listener) {
        setListener(listener);
    }

    @Override
    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }
}
