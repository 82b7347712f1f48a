/*
 * The asset table of the shape places game: the kid with the sample card, the three cards of the
 * board (a card turns with "turn", firing its event "1" halfway, and shows a face with
 * "turn_object", firing "3" at its end; its slot "attachment" shows the face), the places of the
 * shapes asked for above the cards, and the card's face while it cannot be turned (the app's
 * static.txt "grid").
 */
package com.obmebex.ai.english.game.position.location.shape;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "position.location.shape";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("kid", "SPINE", "kid.skel", "180c", "560c"),
                new JadeAssetInfo("sample", "POSITION", "", "180c", "330c"),
                new JadeAssetInfo("card_1", "SPINE", "card.skel", "480c", "520c"),
                new JadeAssetInfo("card_2", "SPINE", "card.skel", "720c", "520c"),
                new JadeAssetInfo("card_3", "SPINE", "card.skel", "960c", "520c"),
                new JadeAssetInfo("model_1", "POSITION", "", "480c", "220c"),
                new JadeAssetInfo("model_2", "POSITION", "", "720c", "220c"),
                new JadeAssetInfo("model_3", "POSITION", "", "960c", "220c"),
                new JadeAssetInfo("static", "ATLAS", "/static.txt")
        };
    }
}
