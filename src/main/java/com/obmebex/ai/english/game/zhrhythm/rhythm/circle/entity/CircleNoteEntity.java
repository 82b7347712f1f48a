/*
 * A note of the circle rhythm round: it rises toward the staff and is hit by a tap; isClicked
 * tells the notes already hit, which the TV focus skips.
 */
package com.obmebex.ai.english.game.zhrhythm.rhythm.circle.entity;

import com.obmebex.ai.english.game.zhrhythm.entity.NoteEntity;
import com.obmebex.gdx.animation.AnimationAsset;

public abstract class CircleNoteEntity extends NoteEntity {

    protected boolean clicked;

    public CircleNoteEntity(AnimationAsset asset) {
        super(asset);
    }

    public boolean isClicked() {
        return clicked;
    }
}
