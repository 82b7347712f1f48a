/*
 * Hears the events of an entity's Spine animations as numbers: an event named by a number ("1",
 * "3") comes as that number, any other as 0, with the entity's centre, the time the animation has
 * played and its length. Set with SpineAnimationEntity.setEventListener.
 */
package engine.core.base.listener;

import com.esotericsoftware.spine.AnimationState;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public abstract class EntityAction implements AnimationEventListener {

    public abstract void onEvent(Entity entity, int animationId, float x, float y, float time, float duration);

    @Override
    public void onEvent(AnimationEntity entity, String animationName, String eventName) {
        int id = eventName != null && eventName.matches("\\d+") ? Integer.parseInt(eventName) : 0;
        float time = 0;
        float duration = 0;
        if (entity instanceof SpineAnimationEntity) {
            AnimationState.TrackEntry track = ((SpineAnimationEntity) entity).getAnimationState().getCurrent(0);
            if (track != null) {
                time = track.getTrackTime();
                duration = track.getAnimation().getDuration();
            }
        }
        Entity source = (Entity) entity;
        onEvent(source, id, source.getCenterX(), source.getCenterY(), time, duration);
    }
}
