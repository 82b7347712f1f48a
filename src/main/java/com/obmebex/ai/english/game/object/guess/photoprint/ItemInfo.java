/*
 * The rows of the photo print game's item table: the words whose pictures the photos may show
 * (the game's word and the others offered beside it).
 */
package com.obmebex.ai.english.game.object.guess.photoprint;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public static final String[] NAMES = {"elephant", "tiger", "lion", "horse", "sheep", "cow"};

    public ItemInfo() {
        data = new JadeItemInfo[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            data[i] = new JadeItemInfo(NAMES[i]);
        }
    }
}
