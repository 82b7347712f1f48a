/*
 * Lists the entities of the printer scene: the background, the printer (its "effect" animation
 * prints), the place where the printed picture comes out, and the three places of the word cards
 * with the card skeleton (the word in its "att" slot).
 */
package com.obmebex.ai.english.game.object.guess.printer;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.printer";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("printer", "SPINE", "printer.skel", "600c", "170c"),
                new JadeAssetInfo("paper", "POSITION", "", "600c", "400c"),
                new JadeAssetInfo("card", "SPINE", "card.skel"),
                new JadeAssetInfo("option0", "POSITION", "", "330c", "680c"),
                new JadeAssetInfo("option1", "POSITION", "", "600c", "680c"),
                new JadeAssetInfo("option2", "POSITION", "", "870c", "680c"),
        };
    }
}
