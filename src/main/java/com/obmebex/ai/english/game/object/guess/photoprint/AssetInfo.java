/*
 * Lists the entities of the photo print scene: the actor, the photo strip whose three frames
 * (slots object_1-3 and film_1-3) show the pictures of the choices, the cards the pictures are
 * dragged out on (drag_1-3), the bottle of developer and the two shadows to put in place first,
 * and the tray under the strip ("select") that leaves once the right picture is taken.
 */
package com.obmebex.ai.english.game.object.guess.photoprint;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = ObjectGuessPhotoprintGame.TYPE;

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"));
        rows.add(new JadeAssetInfo("select", "IMAGE", "static.txt/select", "600c", "300c"));
        rows.add(new JadeAssetInfo("photo", "SPINE", "photo.skel", "600c", "300c"));
        for (int i = 1; i <= ObjectGuessPhotoprintWorld.CHOICE_COUNT; i++) {
            rows.add(new JadeAssetInfo("drag_" + i, "SPINE", "card.skel", (200 + 200 * i) + "c", "300c"));
        }
        rows.add(new JadeAssetInfo("actor", "SPINE", "actor.skel", "130c", "560c"));
        rows.add(new JadeAssetInfo("bottle", "SPINE", "bottle.skel", "1050c", "600c"));
        rows.add(new JadeAssetInfo("shadow_left", "IMAGE", "static.txt/shadow", "330c", "650c"));
        rows.add(new JadeAssetInfo("shadow_right", "IMAGE", "static.txt/shadow", "800c", "650c"));
        rows.add(new JadeAssetInfo("sound_click", "SOUND", "sound_click.mp3"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
