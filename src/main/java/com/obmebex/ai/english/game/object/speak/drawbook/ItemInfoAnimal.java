/*
 * Item table for the animal drawbooks, in the form of ItemInfoTransportation: one row per scene
 * ("animal_drawbookN_sceneM", the sentence as comma-separated words and with spaces, the skeleton
 * count, the launch key). Book 1 reads the words of the first animal day, a page each; its pages
 * start no mini game (an empty launch key).
 */
package com.obmebex.ai.english.game.object.speak.drawbook;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfoAnimal extends JadeItemInfo {

    public ItemInfoAnimal() {
        super();
        data = new JadeItemInfo[]{
                new JadeItemInfo("animal_drawbook1_scene1", "this,is,a,cat", "this is a cat", "1", ""),
                new JadeItemInfo("animal_drawbook1_scene2", "this,is,a,dog", "this is a dog", "1", ""),
                new JadeItemInfo("animal_drawbook1_scene3", "this,is,a,fish", "this is a fish", "1", "")
        };
    }
}
