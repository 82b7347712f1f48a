/*
 * What the washup game's remote-control helpers ask of its world: a tool is taken up and put
 * down as a finger would (begin and end of a press on it), and the held tool is moved to a point.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

interface WashupListener {

    void beginAnimation(Entity tool);

    void endAnimation(Entity tool);

    void moveToothbrushTo(Vector2 point);
}
