/*
 * Lists the assets of the body matching game: the table rows and, for each word of the game, its
 * scene (the background picture and the scene skeleton, named by the word's first library
 * attribute), the word's actor skeleton and the atlas of its three cards. The first word's scene
 * loads with the game; sceneAssets keeps every word's rows so that the world can load the next
 * scene while a round plays and release the one before.
 */
package com.obmebex.ai.english.game.math.match.body4;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MathMatchBody4Asset extends BaseAiEnglishGameAsset {

    /** The rows of each word's scene, by word. */
    final Map<String, List<JadeAssetInfo>> sceneAssets = new HashMap<>();

    public MathMatchBody4Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        String[] words = getGame().getWords();
        sceneAssets.clear();
        for (String word : words) {
            String sceneName = getGame().getLibrary().find(word).Attributes[0];
            List<JadeAssetInfo> scene = new ArrayList<>();
            scene.add(AssetPaths.image("scene_" + sceneName + ".jpg"));
            scene.add(AssetPaths.spine("scene_" + sceneName + ".skel"));
            scene.add(AssetPaths.spine("ap_" + word + ".skel"));
            scene.add(AssetPaths.atlas(word + ".txt"));
            sceneAssets.put(word, scene);
        }
        if (words.length > 0) {
            infos.addAll(sceneAssets.get(words[0]));
        }
        return infos;
    }
}
