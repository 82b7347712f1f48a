/*
 * Item table of the find-the-different-one game for the occupation lessons: the people whose six
 * looks (<name>1 to <name>6) float in the bubbles beside the answer's.
 */
package com.obmebex.ai.english.game.object.find.different;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfoOccupation extends JadeItemInfo {

    public ItemInfoOccupation() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("doctor"), new JadeItemInfo("driver"), new JadeItemInfo("teacher"),
                new JadeItemInfo("student"), new JadeItemInfo("engineer"), new JadeItemInfo("nurse"),
                new JadeItemInfo("farmer"), new JadeItemInfo("butcher"), new JadeItemInfo("cowboy"),
                new JadeItemInfo("waitress"), new JadeItemInfo("chef"), new JadeItemInfo("singer"),
                new JadeItemInfo("fireman"), new JadeItemInfo("policeman"), new JadeItemInfo("dentist"),
                new JadeItemInfo("pilot"),
        };
    }
}
