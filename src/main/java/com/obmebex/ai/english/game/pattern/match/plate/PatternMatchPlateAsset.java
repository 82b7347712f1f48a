/*
 * Assets of the plate pattern game: the shared game assets; the scene, the plates' places and the
 * level's plates are listed by its asset table.
 */
package com.obmebex.ai.english.game.pattern.match.plate;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class PatternMatchPlateAsset extends BaseAiEnglishGameAsset {

    public PatternMatchPlateAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
