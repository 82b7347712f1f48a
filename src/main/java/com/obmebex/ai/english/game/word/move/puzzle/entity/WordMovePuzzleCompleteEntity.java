/*
 * The whole picture of the move-puzzle word, shown once every piece stands in its own place; with
 * it the word's figure (a skeleton, when the table places one) and an optional second picture.
 */
package com.obmebex.ai.english.game.word.move.puzzle.entity;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;

public class WordMovePuzzleCompleteEntity extends SpriteEntity {

    public final SpineAnimationEntity spineAnimationEntity;
    public SpriteEntity additionalSpriteEntity;
    /** Whether the table places the figure (object_position): it then speaks the word. */
    public boolean hasSpine;

    public WordMovePuzzleCompleteEntity(SpriteEntity picture, SpineAnimationEntity object) {
        super(picture, true);
        this.spineAnimationEntity = object;
        object.setVisibility(INVISIBLE);
    }

    public void setAdditionalSprite(SpriteEntity sprite) {
        additionalSpriteEntity = sprite;
        sprite.setVisibility(INVISIBLE);
    }

    /** Shows the picture (and the figure and second picture) fading in. */
    public void show(float duration) {
        setVisibility(VISIBLE);
        setAlpha(0);
        fadeTo(1, duration);
        if (additionalSpriteEntity != null) {
            additionalSpriteEntity.setVisibility(VISIBLE);
            additionalSpriteEntity.setAlpha(0);
            additionalSpriteEntity.fadeTo(1, duration);
        }
        if (hasSpine) {
            spineAnimationEntity.setVisibility(VISIBLE);
        }
    }
}
