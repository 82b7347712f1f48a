/*
 * Builds the asset list for a yard counting game and fixes the layout the world uses. On the first
 * call it reads the column and row counts, then picks the item names. Each call then adds digit
 * images, one animation per item and one number audio per item. The world later reads columns,
 * rows and itemNames from this object, so getAssetInfos must run before the world is built.
 */
package com.obmebex.ai.english.game.math.count.yard;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathCountYardAsset extends BaseMathAsset {

    public String[] itemNames;
    public int columns;
    public int rows;

    public MathCountYardAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.combineAssetInfos(
                SoundEffects.firstYardSound,
                SoundEffects.secondYardSound,
                SoundEffects.thirdYardSound,
                SoundEffects.fourthYardSound,
                SoundEffects.fifthYardSound,
                SoundEffects.sixthYardSound,
                SoundEffects.seventhYardSound
        );
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Items are picked only on the first call, so later calls return assets for the same
        // items.
        if (itemNames == null) {
            // The layout parameter is "columns,rows"; for example "5,2" gives 5 columns and 2
            // rows, and a value without a comma throws ArrayIndexOutOfBoundsException.
            if (getLessonData().getParameters().containsKey("layout")) {
                String layout = getLessonData().getParam("layout");
                columns = Integer.parseInt(layout.split(",")[0]);
                rows = Integer.parseInt(layout.split(",")[1]);
            } else {
                columns = 4;
                rows = 3;
            }
            // The request is for columns + rows names, which is 7 with the default 4 by 3 layout,
            // matching the number of pos_a and pos_b anchors the world loads.
            itemNames = ((MathCountYardItem) getLessonData().getItem()).pickItemNames(columns + rows, getLessonData().getPrefixes().length);//添加item
        }

        List<JadeAssetInfo> assetInfos = super.getAssetInfos();

        for (int i = 0; i < 10; i++) {//10以内
            assetInfos.add(new JadeAssetInfo("number" + i, "IMAGE", "static.txt/number" + i));
        }

        for (String itemName : itemNames) {
            assetInfos.add(AssetInfoFactory.itemAnimation(itemName));
        }

        // Number audio runs from 1 up to the item count, so a round with 7 items loads audio for 1
        // through 7.
        for (int i = 0; i < itemNames.length; i++) {//数字音频
            assetInfos.add(AssetInfoFactory.numberAudio(i + 1));
        }
        return assetInfos;
    }

    /**
     * The skeleton of an item picked for the yard.
     */
    public com.obmebex.gdx.animation.AnimationAsset getItemAnimation(String itemName) {
        return getSpine(itemName);
    }
}
