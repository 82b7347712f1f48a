/*
 * A sea animal of the fishing game: the skeleton of its kind, made from a loaded one, with the type
 * the answer is checked against (every "fish..." skeleton is of type fish).
 */
package com.obmebex.ai.english.game.animal.find.fishing.entity;

import com.obmebex.gdx.animation.SpineAnimationEntity;

public class AnimalFindFishingEntity extends SpineAnimationEntity {

    private final String typeName;

    public AnimalFindFishingEntity(SpineAnimationEntity entity, String typeName) {
        super(entity);
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    /** The skeleton the animal is drawn with (its swim and its facing). */
    public SpineAnimationEntity getSpineAnimation() {
        return this;
    }
}
