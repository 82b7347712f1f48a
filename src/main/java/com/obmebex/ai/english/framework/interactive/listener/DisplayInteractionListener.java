/*
 * Judges where a dragged entity was let go against the display it belongs in: right when it lies
 * on the display (the two overlap), wrong otherwise.
 */
package com.obmebex.ai.english.framework.interactive.listener;

import com.obmebex.gdx.entity.Entity;

public class DisplayInteractionListener extends InteractionListener {

    private final Entity entity;

    private final Entity display;

    public DisplayInteractionListener(Entity entity, Entity display) {
        this.entity = entity;
        this.display = display;
        setup();
    }

    @Override
    public void setup() {
        if (entity == null) {
            super.setup();
        } else {
            resultCode = display != null && display.getBounds().overlaps(entity.getBounds()) ? RIGHT : WRONG;
        }
    }
}
