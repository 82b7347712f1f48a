/*
 * The assets of the two-board sorting game: its table (with the things of each group, "items_"
 * and the group), the skeleton of each thing (from the category's shared art, "item_" and the
 * word) and its sounds.
 */
package com.obmebex.ai.english.game.object.sort.split;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectSortSplitAsset extends BaseAiEnglishGameAsset {

    public ObjectSortSplitAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The things of a group, as the table lists them.
     */
    public String[] getItems(String group) {
        String items = getProperty("items_" + group);
        return items == null || items.isEmpty() ? new String[0] : items.split(",");
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String group : getGame().getWords()) {
            for (JadeAssetInfo info : infos.toArray(new JadeAssetInfo[0])) {
                if (info.Name.equals("items_" + group)) {
                    for (String word : info.Path.split(",")) {
                        infos.add(AssetInfoFactory.createVariantAsset("item_" + word, word, 0.25f));
                    }
                }
            }
        }
        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "put", "correct", "wrong_s"};
    }
}
