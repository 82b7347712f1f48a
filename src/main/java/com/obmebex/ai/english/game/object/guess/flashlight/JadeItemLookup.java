/*
 * The row of a word in the flashlight game's item table: its first attribute is the scale its
 * drawing is shown at. A word that the table lacks is shown at full scale.
 */
package com.obmebex.ai.english.game.object.guess.flashlight;

import com.obmebex.gdx.jade.JadeItemInfo;

public final class JadeItemLookup {

    private JadeItemLookup() {
    }

    public static JadeItemInfo getItem(String word) {
        JadeItemInfo info = ObjectGuessFlashlightGame.getInstance().getItem().findItemInfo(word);
        return info != null ? info : new JadeItemInfo(word, "1");
    }
}
