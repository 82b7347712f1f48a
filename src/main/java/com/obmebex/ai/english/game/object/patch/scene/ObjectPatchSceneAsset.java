/*
 * The assets of the scene patching game: its table, the shared pictures of the words and its
 * sounds.
 */
package com.obmebex.ai.english.game.object.patch.scene;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectPatchSceneAsset extends BaseAiEnglishGameAsset {

    public ObjectPatchSceneAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.addAll(AssetInfoFactory.createPictureAssetInfos(getGame().getLanguage()));
        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "wrong_s", "object_slide_in", "star"};
    }
}
