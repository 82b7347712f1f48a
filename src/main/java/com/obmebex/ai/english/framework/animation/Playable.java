/*
 * Something that can be started and reports its completion to one listener.
 */
package com.obmebex.ai.english.framework.animation;

import com.obmebex.gdx.animation.AnimationListener;

/**
 * 可以播放的类
 */
public interface Playable {

    void setListener(AnimationListener listener);

    void play();
}
