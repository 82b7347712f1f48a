/*
 * The asset table of the find-identical game: the stage with its curtain (scene1 opens and
 * closes between stages) and lights, the two circles that mark the picked figures, the puff of
 * smoke the word's actor comes out of, and the ten places of the figures (select0 to select9,
 * two rows of five).
 */
package com.obmebex.ai.english.game.object.find.identical;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.identical";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene2_light", "SPINE", "scene2_light.skel", "0", "0"),
                new JadeAssetInfo("light1", "SPINE", "light1.skel", "150", "0"),
                new JadeAssetInfo("light2", "SPINE", "light2.skel", "850", "0"),
                new JadeAssetInfo("scene2_curtain", "SPINE", "scene2_curtain.skel", "0", "0"),
                new JadeAssetInfo("scene1", "SPINE", "scene1.skel", "0", "0"),
                new JadeAssetInfo("circle_a", "SPINE", "circle.skel", "-200", "-200"),
                new JadeAssetInfo("circle_b", "SPINE", "circle.skel", "-200", "-200"),
                new JadeAssetInfo("smoke", "SPINE", "smoke.skel", "-200", "-200"),
                new JadeAssetInfo("select0", "POSITION", "", "200", "330"),
                new JadeAssetInfo("select1", "POSITION", "", "400", "330"),
                new JadeAssetInfo("select2", "POSITION", "", "600", "330"),
                new JadeAssetInfo("select3", "POSITION", "", "800", "330"),
                new JadeAssetInfo("select4", "POSITION", "", "1000", "330"),
                new JadeAssetInfo("select5", "POSITION", "", "200", "560"),
                new JadeAssetInfo("select6", "POSITION", "", "400", "560"),
                new JadeAssetInfo("select7", "POSITION", "", "600", "560"),
                new JadeAssetInfo("select8", "POSITION", "", "800", "560"),
                new JadeAssetInfo("select9", "POSITION", "", "1000", "560")
        };
    }
}
