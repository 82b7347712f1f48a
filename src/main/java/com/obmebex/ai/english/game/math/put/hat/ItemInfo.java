/*
 * Item table of the "math.put.hat" game: per actor the names of its music and their paths (in the
 * same order, comma-separated), which the asset loads with the actor.
 */
package com.obmebex.ai.english.game.math.put.hat;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("dog", "dog_music", "dog_music.mp3"),
        };
    }
}
