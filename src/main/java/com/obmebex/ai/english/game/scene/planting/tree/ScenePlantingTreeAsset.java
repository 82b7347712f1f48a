/*
 * Gathers the assets for the tree-planting scene after first choosing which object names it uses
 * and storing them in objectNames for the world to read. It then adds the common assets to the
 * parent list, one object texture for each chosen name, and a music track named by the category's
 * first attribute.
 */
package com.obmebex.ai.english.game.scene.planting.tree;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import engine.foundation.common.text.format.StringFormatter;

import java.util.List;

public class ScenePlantingTreeAsset extends BaseAiEnglishAsrGameAsset {
    String[] objectNames;

    public ScenePlantingTreeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        String id = getGame().getArgs()[0];
        ScenePlantingTreeItem item = (ScenePlantingTreeItem) getGame().getItem();
        // The "fruits" category always uses the fixed trio apple, banana, watermelon, and any
        // other category draws NUM_CHOICES (3) names from the item.
        if (id.equals("fruits")) {
            this.objectNames = new String[] {"apple", "banana", "watermelon"};
        } else {
            this.objectNames = item.pickNames(ScenePlantingTreeWorld.NUM_CHOICES);
        }

        List<JadeAssetInfo> assets = super.getAssetInfos();

        assets.addAll(AssetInfoFactory.createCommon());

        String category = AppContext.instance.toFolder(getGame().getArgs()[0]);
        // Each texture gets the id indexedId("object", i), the same id the world looks up by index
        // when it dresses each seed, so name i and texture i stay paired.
        for (int i = 0; i < objectNames.length; i++) {
            assets.add(AssetPaths.texture(VoicePaths.indexedId("object", i),
                                                StringFormatter.format(category + ".txt/%s",
                                                new String[] {objectNames[i]})));
        }

        // The music file name is the category's first attribute plus ".mp3", stored under
        // "music_tree", the id the world plays at the end.
        JadeAssetInfo musicAsset = AssetPaths.music("music_tree", item.findInfo(getGame().getArgs()[0]).Attributes[0] + ".mp3");
        assets.add(musicAsset);
        return assets;
    }
}
