/*
 * Base world for dialog games; the constructors chain from a game to its asset, then to the design
 * width and height from DebugConfig, before JadeWorld receives them.
 */
package com.obmebex.lib.gdx.core.dialog;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.jade.JadeWorld;

public abstract class DialogWorld<G extends DialogGame, A extends DialogAsset>
        extends JadeWorld<G, A> {

    public DialogWorld(G context) {
        this((A) context.getAsset());
    }

    public DialogWorld(A asset) {
        this(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    public DialogWorld(A asset, int width, int height) {
        super(asset, width, height);
    }

}
