/*
 * Item table for the occupation drawbooks, in the form of ItemInfoTransportation: one row per
 * scene ("occupation_drawbookN_sceneM", the sentence as comma-separated words and with spaces, the
 * skeleton count, the launch key). The scenes of these books are not part of this program's data,
 * so the table holds no rows and the test menu lists no occupation pages.
 */
package com.obmebex.ai.english.game.object.speak.drawbook;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfoOccupation extends JadeItemInfo {

    public ItemInfoOccupation() {
        super();
        data = new JadeItemInfo[0];
    }
}
