/*
 * The asset table of the home trace game: the grass over the scene, the two transitions of a row
 * (the animal's, its slot pos_3 hidden; the trace's, its slots att_trace and att_home show the
 * row's trace and home pictures) and the marker whose y is the space between the rows.
 */
package com.obmebex.ai.english.game.trace.line.home;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "trace.line.home";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("grass", "SPINE", "grass.skel", "600c", "760c"),
                new JadeAssetInfo("transition_animal", "SPINE", "transition_animal.skel"),
                new JadeAssetInfo("transition_trace", "SPINE", "transition_trace.skel"),
                new JadeAssetInfo("trace_offset", "POSITION", "", "0", "220")
        };
    }
}
