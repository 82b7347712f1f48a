/*
 * Assets of the drawbook test page game: the shared drawbook interaction assets.
 */
package com.obmebex.ai.english.game.drawbook.interaction.test;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookInteractionTestAsset extends BaseDrawbookInteractionAsset {

    public DrawbookInteractionTestAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
