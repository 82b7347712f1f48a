/*
 * Yangyang carrying the basket: takes the place of the scene's skeleton of that name and follows the
 * basket's physics body through the body listeners it is given.
 */
package com.obmebex.ai.english.game.object.collect.basket.entity;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.physics.BodyDragListener;

public class ObjectCollectBasketYangyang extends SpineAnimationEntity {

    public ObjectCollectBasketYangyang(SpineAnimationEntity entity) {
        super(entity, true);
        setName(entity.getName());
    }

    /**
     * Runs the listener every frame, so that it sees each move of its body.
     */
    public void addBodyListener(BodyDragListener listener) {
        addUpdater(listener);
    }

    private int track;

    /** The track that the following animations play on. */
    public void setTrack(int track) {
        this.track = track;
    }

    @Override
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation(String animationName, boolean loop) {
        return getAnimationState().setAnimation(track, animationName, loop);
    }

    /** Drops the animations of the track, the queued ones too. */
    public void clearQueue() {
        getAnimationState().clearTrack(track);
    }

    /** The draw order index of a slot (the basket's case: what is drawn over the caught things). */
    public int findCaseIndex(String slotName) {
        com.badlogic.gdx.utils.Array<com.esotericsoftware.spine.Slot> order = getSkeleton().getDrawOrder();
        for (int i = 0; i < order.size; i++) {
            if (order.get(i).getData().getName().equals(slotName)) {
                return i;
            }
        }
        return -1;
    }
}
