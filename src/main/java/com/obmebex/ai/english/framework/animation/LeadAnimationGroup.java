/*
 * Plays a lead Playable together with any number of others, and reports completion only when the
 * lead finishes. The other children are started without a listener from this group, so their ends
 * are not tracked.
 */
package com.obmebex.ai.english.framework.animation;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主动画播放完后即通知监听器的动画组
 */
public class LeadAnimationGroup implements Playable {

    private List<Playable> children = new ArrayList<>();
    private Playable lead;
    private AnimationListener listener;

    public LeadAnimationGroup(Playable lead, Playable... others) {
        this.lead = lead;
        children.addAll(Arrays.asList(others));
    }

    @Override
    public void play() {
        // The listener field is read when the lead completes, so setListener may still be called
        // after play; each play replaces the lead's listener.
        lead.setListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                if (listener != null) {
                    listener.onComplete(entity);
                }
            }
        });
        lead.play();
        for (Playable child : children) {
            child.play();
        }
    }

    public void addChild(Playable child) {
        children.add(child);
    }

    @Override
    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }
}
