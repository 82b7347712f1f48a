/*
 * The scenes of the symmetry game: per scene (the game's first word) the pieces that complete its
 * picture; each piece has a src_ and a dest_ entity in the asset table.
 */
package com.obmebex.ai.english.game.math.puzzle.symmetry;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("frog", "p1,p2,p3"),
                new JadeItemInfo("race_car", "p1,p2,p3")
        };
    }
}
