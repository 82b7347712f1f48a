/*
 * The result of dragging an entity onto a target that takes one word: right when the entity's name
 * is that word, wrong otherwise, none when no word is given.
 */
package com.obmebex.ai.english.framework.interactive.listener;

import com.obmebex.gdx.entity.Entity;

public class DragInteractionListener extends InteractionListener {

    private final Entity entity;

    private final String key;

    public DragInteractionListener(Entity entity, String key) {
        this.entity = entity;
        this.key = key;
        setup();
    }

    @Override
    public void setup() {
        if (entity == null) {
            super.setup();
        } else if (key == null) {
            resultCode = NONE;
        } else {
            resultCode = key.equals(entity.getName()) ? RIGHT : WRONG;
        }
    }
}
