/*
 * The assets of the dot-to-dot board game: its table, the shared pictures of the words (the
 * finished drawing) and its sounds.
 */
package com.obmebex.ai.english.game.object.trace.board;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectTraceBoardAsset extends BaseAiEnglishGameAsset {

    public ObjectTraceBoardAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.addAll(AssetInfoFactory.createPictureAssetInfos(getGame().getLanguage()));
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"brush", "point"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "wrong_s", "object_slide_in"};
    }
}
