/*
 * The result of a choice judged by name: RIGHT when the chosen entity is named as the answer,
 * WRONG otherwise, as it stood when the result was made.
 */
package com.obmebex.ai.english.framework.interactive.result;

import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.gdx.entity.Entity;

public class DefaultInteractionListener extends InteractionListener {

    public DefaultInteractionListener(Entity entity, String answer) {
        resultCode = answer != null && answer.equals(entity.getName()) ? RIGHT : WRONG;
    }
}
