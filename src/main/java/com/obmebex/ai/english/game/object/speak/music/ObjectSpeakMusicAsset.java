/*
 * Lists the assets for the object-speak music game. It keeps the base ASR game assets and adds one
 * background image. For each word after index 0 it registers a Spine skeleton and a shadow image
 * under prefixed keys. The world builds the same keys with these helpers when it looks the assets
 * up.
 */
package com.obmebex.ai.english.game.object.speak.music;

import com.obmebex.ai.english.framework.data.profile.WordProfile;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectSpeakMusicAsset extends BaseAiEnglishAsrGameAsset {

    public ObjectSpeakMusicAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();
        assets.add(new AssetEntry(getBasePath() + "/bg_wave2.png", 1, 1L, "image/png"));
        return assets;
    }

    /**
     * The skeleton of a row (as getSpine).
     */
    public AnimationAsset loadAnimation(String key) {
        return getSpine(key);
    }

    /**
     * The key must match what the world passes to getAnimation; for example, the word "cat" gives
     * "object_cat".
     */
    public String objectAssetName(String objectWord) {
        return "object_" + objectWord;
    }

    public String shadowAssetName(String objectWord) {
        return "shadow_" + objectWord;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> jadeAssetInfos = super.getAssetInfos();

        // 需要从 index 1 开始读取正确的单词列表
        for (int i = 1; i < getGame().getWords().length; i++) {
            // Index 0 of the game's word list is skipped.
            String objectWord = getGame().getWords()[i];
            jadeAssetInfos.add(new JadeAssetInfo(objectAssetName(objectWord), "SPINE", "/game/spine/shared/" + WordProfile.getInstance().getDirectoryName() + "/main/" + objectWord + ".skel"));
            jadeAssetInfos.add(new JadeAssetInfo(shadowAssetName(objectWord), "IMAGE", objectWord + ".txt/shadow"));
        }
        return jadeAssetInfos;
    }

}
