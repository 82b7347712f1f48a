/*
 * Adds the circle rhythm game's own assets to the base song asset list: two spines, two circle
 * textures and three note spines. ZhrhythmRhythmCircleWorld loads single_word for every spawned
 * note and image_circle1 for its circle image.
 */
package com.obmebex.ai.english.game.zhrhythm.rhythm.circle;

import com.obmebex.ai.english.game.rhythm.base.context.BaseSongAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ZhrhythmRhythmCircleAsset extends BaseSongAsset {
    public ZhrhythmRhythmCircleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();

        list.add(AssetPaths.spine("spine_line", "line.skel"));
        list.add(AssetPaths.spine("single_word", "single_word.skel"));

        list.add(AssetPaths.texture("image_circle1", "circle1.png"));
        list.add(AssetPaths.texture("circle_clicked", "circle_clicked.png"));

        // i + 1 makes the names 1-based, so the loop adds note_1 to note_3 with matching .skel
        // files.
        for (int i = 0; i < 3; i++) {
            list.add(AssetPaths.spine("note_" + (i + 1), "note_" + (i + 1) + ".skel"));
        }

        return list;
    }
}
