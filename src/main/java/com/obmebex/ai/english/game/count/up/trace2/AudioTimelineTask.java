/*
 * First link of the celebration chain, scheduled 0.5 s after StartSequence begins: it queues three
 * random praise clips, moves every dot's origin back and forth, and hands off to PopTweenCallback.
 * Each later link keeps a reference to the one before it, so the world and these offsets are
 * reached through this object.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;

import engine.framework.base.action.sequence.AnimationSequence;

class AudioTimelineTask extends Timer.Task {
    final CountUpTrace2World.StartSequence startSequence;
    final float offsetX;
    final float offsetY;

    AudioTimelineTask(CountUpTrace2World.StartSequence startSequence, float offsetX, float offsetY) {
        this.startSequence = startSequence;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        // The first praise clip waits 0.5 and the later ones wait 1 each; every clip is picked at
        // random, so the same clip can repeat.
        AnimationSequence timeline = new AnimationSequence();
        timeline.delay(0.5f);
        timeline.append(Audio.of(SoundEffects.praise.random(startSequence.world.game)));
        timeline.delay(1);
        timeline.append(Audio.of(SoundEffects.praise.random(startSequence.world.game)));
        timeline.delay(1);
        timeline.append(Audio.of(SoundEffects.praise.random(startSequence.world.game)));
        timeline.start(startSequence.world.getActionManager());
        // Wrapping every dot in one EntitySet makes each tweenOrigin call move all of them
        // together, alternating 0, 1, 0, 1, 0 at 0.5 each, with a PopTweenCallback built from this
        // task carrying the chain on.
        Entity entity = new EntitySet(startSequence.world.pointEntities);
        ((Timeline) Timeline.createSequence()
                        .push(entity.tweenOrigin(0, 0.5f))
                        .push(entity.tweenOrigin(1, 0.5f))
                        .push(entity.tweenOrigin(0, 0.5f))
                        .push(entity.tweenOrigin(1, 0.5f))
                        .push(entity.tweenOrigin(0, 0.5f))
                        .setCallback(new PopTweenCallback(this)))
                .start(startSequence.world.getTweenManager());
    }
}
