/*
 * Judges an interaction against the name the game asks for (the word of its voice prompt): right
 * when the entity that was used is the one of that name, wrong otherwise, nothing when none is
 * asked for.
 */
package com.obmebex.ai.english.framework.interactive.listener;

import com.obmebex.gdx.entity.Entity;

public class VoiceInteractionListener extends InteractionListener {

    private final Entity entity;

    private final String name;

    public VoiceInteractionListener(Entity entity, String name) {
        this.entity = entity;
        this.name = name;
        setup();
    }

    @Override
    public void setup() {
        if (entity == null) {
            super.setup();
        } else if (name == null) {
            resultCode = NONE;
        } else {
            resultCode = name.equals(entity.getName()) ? RIGHT : WRONG;
        }
    }
}
