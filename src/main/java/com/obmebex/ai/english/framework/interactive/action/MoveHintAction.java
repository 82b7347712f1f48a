/*
 * The player is expected to drag from one point to another (a path of the two points).
 */
package com.obmebex.ai.english.framework.interactive.action;

import com.badlogic.gdx.math.Vector2;

public class MoveHintAction extends PathInteractionAction {

    public MoveHintAction(Vector2 from, Vector2 to) {
        super(from, new Vector2[] {to});
    }
}
