/*
 * Asset table of the slide transition: it draws the two games it slides between and loads nothing
 * of its own.
 */
package com.obmebex.ai.english.game.lesson.transition.slide;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "lesson.transition.slide";

    public AssetInfo() {
        data = new JadeAssetInfo[] {};
    }
}
