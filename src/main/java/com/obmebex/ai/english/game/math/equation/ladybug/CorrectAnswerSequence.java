/*
 * Starts wrong-answer feedback: sparkles on the given bugs spaced 0.2 seconds apart, followed by
 * the wrong sound and a retry prompt; SparkleCallback handles each bug.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.EntityList;

class CorrectAnswerSequence implements Runnable {

    final MathEquationLadybugWorld world;
    /**
     * The bugs taken out of the answer slots; this list can hold one or two bugs.
     */
    final EntityList entities;

    CorrectAnswerSequence(MathEquationLadybugWorld world, EntityList entities) {
        this.world = world;
        this.entities = entities;
    }

    @Override
    public void run() {
        entities.execute(new SparkleCallback(this), 0.2F);
        SoundEffects.WRONG.play(world.game);
        AiEffects.RETRY.play(world.game);
    }

}
