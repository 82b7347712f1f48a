/*
 * Builds the list of files a shape-introduction game loads: the base entries, three trace text
 * files for each shape item in the game data, and the sound effects it plays, supplied through two
 * overridden hooks.
 */
package com.obmebex.ai.english.game.math.shape.introduction2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathShapeIntroduction2Asset extends BaseAiEnglishGameAsset {
    public MathShapeIntroduction2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> list = super.getGameAssets();

        List<String> shapeList = new ArrayList<>();
        shapeList.addAll(Arrays.asList(getGameData().getItems()));

        for (String shape : shapeList) {
            // Trace
            for (int i = 1; i < 4; i++) {
                // The index runs 1 to 3, so an item "circle" adds trace_circle_1.txt,
                // trace_circle_2.txt and trace_circle_3.txt under the game path.
                list.add(new AssetEntry(getGamePath() + "/trace_" + shape + "_" + i + ".txt", 2, 1L, "text/plain"));
            }
        }

        return list;
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.assetInfos(
                 SoundEffects.CORRECT, SoundEffects.CLICK,
                 SoundEffects.TRACE, SoundEffects.APPEAR,
                 SoundEffects.DRAW, SoundEffects.SUCCESS, SoundEffects.HINT
        );
    }
    
    
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();

        // This appends STAR to the list the base returns, so that list must accept additions.
        // CLICK, CORRECT and APPEAR are also named in getExtraAssetInfos.
        infos.addAll(Arrays.asList(assetInfos(
                 SoundEffects.CLICK, SoundEffects.STAR,
                 SoundEffects.CORRECT, SoundEffects.APPEAR
        )));
        return infos;
    }
    
}
