/*
 * Lists the entities of the synonym classroom: the two desks (desk_a, desk_b) and the four things
 * on them (bg_object_a to bg_object_d), the flower, the clock and its hand (clock_back,
 * clock_branch3), the two creatures that hold the choices (monster_a, monster_b; their "slot"
 * slot shows the choice), the star of a right choice and the stamp that marks it.
 */
package com.obmebex.ai.english.game.object.select.synonym;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.select.synonym";

    private static final String STAMP = "aienglish/game/spine/shared/function/stamp.skel";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("clock_back", "IMAGE", "static.txt/clock_back", "600c", "120c"),
                new JadeAssetInfo("clock_branch3", "IMAGE", "static.txt/clock_branch3", "600c", "120c"),
                new JadeAssetInfo("flower", "SPINE", "flower.skel", "1080c", "560c"),
                new JadeAssetInfo("monster_a", "SPINE", "monster.skel", "330c", "430c"),
                new JadeAssetInfo("monster_b", "SPINE", "monster.skel", "870c", "430c"),
                new JadeAssetInfo("desk_a", "IMAGE", "static.txt/desk", "330c", "650c"),
                new JadeAssetInfo("desk_b", "IMAGE", "static.txt/desk", "870c", "650c"),
                new JadeAssetInfo("bg_object_a", "IMAGE", "static.txt/book", "230c", "580c"),
                new JadeAssetInfo("bg_object_b", "IMAGE", "static.txt/pencil", "430c", "580c"),
                new JadeAssetInfo("bg_object_c", "IMAGE", "static.txt/book", "770c", "580c"),
                new JadeAssetInfo("bg_object_d", "IMAGE", "static.txt/pencil", "970c", "580c"),
                new JadeAssetInfo("star", "SPINE", "star.skel"),
                new JadeAssetInfo(STAMP, "SPINE", "//" + STAMP),
        };
    }
}
