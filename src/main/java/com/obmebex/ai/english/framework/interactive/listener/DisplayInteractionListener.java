/*
 * Judges where a dragged entity was let go against the display it belongs in: right when its middle
 * lies on the display, wrong otherwise. The middle is the one of its own size: a press effect may
 * still scale it about its place (x, y) when it is let go.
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
            float x = entity.getX() + (entity.getCenterX() - entity.getX()) / entity.getScaleX();
            float y = entity.getY() + (entity.getCenterY() - entity.getY()) / entity.getScaleY();
            resultCode = display != null && display.getBounds().contains(x, y) ? RIGHT : WRONG;
        }
    }
}
