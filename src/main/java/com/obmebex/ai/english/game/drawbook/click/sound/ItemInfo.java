/*
 * Item table of the tap-for-a-sound page game: one row a page (its launch argument), the box slot
 * to tap and the sound it makes (an animal's sound, or "music_..." for a clip of the drawbook
 * sound folder).
 */
package com.obmebex.ai.english.game.drawbook.click.sound;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("animal_drawbook2_scene5", "bb1", "dog"),
        };
    }
}
