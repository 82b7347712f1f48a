/*
 * Flow step that plays a Playable (a Spine sequence, a parallel set of them...) and finishes when
 * the playable reports completion.
 */
package com.obmebex.ai.english.framework.flow.action;

import com.obmebex.ai.english.framework.animation.Playable;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;

public class ActionWrapper extends SoundTask {

    private final Playable playable;

    public ActionWrapper(Playable playable) {
        this.playable = playable;
    }

    @Override
    public void execute() {
        playable.setListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                finish();
            }
        });
        playable.play();
    }
}
