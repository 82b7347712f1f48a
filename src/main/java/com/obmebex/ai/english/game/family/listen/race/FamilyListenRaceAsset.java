/*
 * Assets of the listening race: the family assets and the table (the card and its judge mark).
 */
package com.obmebex.ai.english.game.family.listen.race;

import com.obmebex.ai.english.game.family.base.FamilyGameBaseAsset;
import com.obmebex.gdx.jade.JadeGame;

public class FamilyListenRaceAsset extends FamilyGameBaseAsset {

    public FamilyListenRaceAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
