/*
 * Judges a tap on an option against the image the game shows: right when the option bears the
 * image's name (the word it pictures), wrong otherwise or when no image shows.
 */
package com.obmebex.ai.english.framework.interactive.listener;

import com.obmebex.gdx.entity.Entity;

public class ImageInteractionListener extends InteractionListener {

    private final Entity entity;

    private final Entity image;

    public ImageInteractionListener(Entity entity, Entity image) {
        this.entity = entity;
        this.image = image;
        setup();
    }

    @Override
    public void setup() {
        if (entity == null) {
            super.setup();
        } else {
            resultCode = image != null && entity.getName() != null && entity.getName().equals(image.getName()) ? RIGHT : WRONG;
        }
    }
}
