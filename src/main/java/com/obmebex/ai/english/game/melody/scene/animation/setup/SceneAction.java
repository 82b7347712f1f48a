/*
 * What a song scene does when its song starts, besides idling: one entity of the scene plays one
 * animation once (a curtain opening, a bird flying off). Read from the song's scene file.
 */
package com.obmebex.ai.english.game.melody.scene.animation.setup;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

public class SceneAction {

    public String entity;
    public String animation;

    /**
     * Plays the animation on the world's entity of that name; a scene without it is left alone.
     */
    public void apply(JadeWorld<?, ?> world) {
        Entity target = world.findEntity(entity);
        if (target instanceof SpineAnimationEntity) {
            ((SpineAnimationEntity) target).playOnce(animation);
        }
    }
}
