/*
 * Builds the asset lists for the fruit-juicer game. It works out which fruit images to load from
 * the game's words, then appends one image entry per fruit after the inherited and common entries.
 * getAssetInfos also stores the chosen names in fruitNames, so the field is only filled once that
 * method has run.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiyFruitJuicerAsset extends BaseAiEnglishGameAsset {

    /**
     * Filled by getAssetInfos. It is a fixed-size list from Arrays.asList, so adding or removing
     * names later is not possible.
     */
    List<String> fruitNames;

    public DiyFruitJuicerAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assetList = super.getGameAssets();
        assetList.addAll(getCommonAssets());
        return assetList;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The words array is checked for length before it is indexed. An empty array therefore
        // takes the else branch and yields no fruit images rather than failing.
        fruitNames = new ArrayList<>();
        // 值为 juice 时使用默认的四种水果，否则使用指定名称
        if (getGame().getWords().length == 1 && getGame().getWords()[0].equals("juice")) {
            fruitNames = Arrays.asList("apple", "lychee", "orange", "watermelon");
        } else {
            fruitNames = Arrays.asList(getGame().getWords());
        }
        List<JadeAssetInfo> assetList = super.getAssetInfos();
        assetList.addAll(AssetInfoFactory.createCommonInfos());
        // Each fruit gets a key built from its position and a path under "fruit.txt/". For the
        // words {"juice"}, four entries are added for apple, lychee, orange and watermelon, at
        // indexes 0 to 3 in that order.
        for (int i = 0; i < fruitNames.size(); i++) {
            String name = fruitNames.get(i);
            assetList.add(new JadeAssetInfo("object_" + IndexFormatter.format(i), "IMAGE", "fruit.txt/" + name, "", ""));
        }
        return assetList;
    }
}
