/*
 * Base for actions that act on a JadeWorld each time update is called.
 */
package com.obmebex.ai.english.action;

import com.obmebex.gdx.jade.JadeWorld;

public abstract class WorldAction {

    protected JadeWorld world;

    public WorldAction(JadeWorld world){
        this.world = world;
    }

    public abstract void update();
}
