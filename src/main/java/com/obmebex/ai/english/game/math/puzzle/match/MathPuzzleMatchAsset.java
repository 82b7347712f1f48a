/*
 * Collects what the match puzzle must load: the base game assets, image entries for each word, six
 * sound effects, and a text file and skeleton file for each word. Image entries are gathered one
 * word at a time by narrowing the game's word list to that single word and then restoring it, so
 * getImageNames is called once per word.
 */
package com.obmebex.ai.english.game.math.puzzle.match;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.context.GameContext;

import java.util.List;

public class MathPuzzleMatchAsset extends BaseAiEnglishGameAsset {
    
    public String[] words;

    public MathPuzzleMatchAsset(JadeGame<?, ?> game) {
        super(game);
        // Captured once here, while getAssetInfos reads the game's words afresh on each call.
        words = getGame().getWords();

    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assetList = super.getGameAssets();

        // 遍历单词加入对应的图片资源
        for (String word : words) {
            // 保存原来使用的单词数组
            JadeGame<?, ?> game = getGame();
            // The full list is restored after each word, so callers see it unchanged once the loop
            // ends.
            String[] temp = game.getWords();

            // 临时设置成某个词
            game.setWords(new String[] { word });

            assetList.addAll(createAssetInfoList(getImageNames()));

            // 设置回原来的单词
            game.setWords(temp);
        }

        return assetList;
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createSimpleAssetInfos(
                SoundEffects.dropSound,
                SoundEffects.hoverSound,
                SoundEffects.wrongSound,
                SoundEffects.questionSound,
                SoundEffects.answerSound1,
                SoundEffects.placeSound);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();

        for (String word : getGame().getWords()) {
            infos.add(AssetPaths.textAsset(word + ".txt"));
            // With category "fruit" and word "apple" this yields
            // /game/spine/shared/fruit/main/apple.skel.
            infos.add(AssetPaths.spineAsset("/game/spine/shared/" + GameContext.settings.getString("category")
                    + "/main/" + word + ".skel"));
        }

        return infos;
    }
}
