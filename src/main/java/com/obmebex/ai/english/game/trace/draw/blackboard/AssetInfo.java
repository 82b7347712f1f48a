/*
 * The asset table of the blackboard tracing screen: the blackboard, the place the word's strokes
 * are drawn from (the trace_<word>.txt curves are relative to it), the figure that stands for the
 * word and its scale, the star that bursts where the figure was, and the guess voice.
 */
package com.obmebex.ai.english.game.trace.draw.blackboard;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "trace.draw.blackboard";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("blackboard", "SPINE", "blackboard.skel", "480c", "400c"),
                new JadeAssetInfo("trace", "POSITION", "", "230", "180"),
                new JadeAssetInfo("finish", "SPINE", "finish.skel", "980c", "460c"),
                new JadeAssetInfo("animal_scale", "VALUE", "1"),
                new JadeAssetInfo("star", "SPINE", "star.skel", "", ""),
                new JadeAssetInfo("guess", "SOUND", "guess.mp3", "", "")
        };
    }
}
