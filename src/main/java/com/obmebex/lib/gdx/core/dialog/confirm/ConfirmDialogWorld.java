/*
 * Base world for confirm dialogs; the constructor given the game casts its asset to A and chains
 * to the design size from DebugConfig, ending in JadeWorld's constructor.
 */
package com.obmebex.lib.gdx.core.dialog.confirm;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.jade.JadeWorld;

public abstract class ConfirmDialogWorld<G extends ConfirmDialogGame, A extends ConfirmDialogAsset>
        extends JadeWorld<G, A> {

    public ConfirmDialogWorld(G context) {
        this((A) context.getAsset());
    }

    public ConfirmDialogWorld(A asset) {
        this(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    public ConfirmDialogWorld(A asset, int width, int height) {
        super(asset, width, height);
    }

}
