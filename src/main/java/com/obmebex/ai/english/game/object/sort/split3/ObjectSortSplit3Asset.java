/*
 * Lists the sound effects this game needs on top of the base ASR game assets, and loads the shared
 * object.sort.split voice set before the asset list is returned.
 */
package com.obmebex.ai.english.game.object.sort.split3;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

/**
 * 游戏资源
 */
public class ObjectSortSplit3Asset extends BaseAiEnglishAsrGameAsset {

    public ObjectSortSplit3Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        // The four effects are appended to the base class's extra assets by combine.
        return super.combine(
                SoundEffects.ITEM_APPEAR,
                SoundEffects.ITEM_PICK,
                SoundEffects.WRONG,
                SoundEffects.CORRECT);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Runs on every call, before the base class assembles the list.
        voiceManager.load("object.sort.split");

        return super.getAssetInfos();
    }
}
